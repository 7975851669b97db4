/*
 * Holds one prize's settings for a draw: its chance of being drawn, its total and used stock, a
 * description, a comma-separated list of codes and two flags stored as 0/1 ints. The per-instance
 * random generator is used only to pick one of the codes.
 */
package cn.com.sysalia.util;

import java.util.Random;

/**
 * 奖品
 * 
 * 
 */
public class Award {
	
	private Random random = new Random();

	//奖品ID
	private int id = 0;
	public void setId(int id) { this.id = id; }
	public int getId() { return this.id; }

	//奖品抽中概率
	private double probability = 0.0d;
	public void setProbability(double probability) { this.probability = probability; }
	public double getProbability() { return this.probability; }
	
	//奖品总数
	private int totalCount = 0;
	public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
	public int getTotalCount() { return this.totalCount; }

	//已使用奖品数
	private int usedCount = 0;
	public void setUsedCount(int usedCount) { this.usedCount = usedCount; }
	public int getUsedCount() { return this.usedCount; }

	//奖品说明
	private String description = null;
	public void setDescription(String description) { this.description = description; }
	public String getDescription() { return this.description; }

	//对应编码，用半角,分隔多个编码，随机生成
	private String codes = null;
	public void setCodes(String codes) { this.codes = codes; }
	public String getCodes() { return this.codes; }
	/**
	 * Requires codes to be set; it splits them on commas and returns one entry with equal chance,
	 * so "1,4" yields "1" or "4".
	 */
	public String getRandomCode() {
		String[] codes = getCodes().split(",");
		int i = random.nextInt(codes.length);
		return codes[i];
	}
		
	//是否默认奖品
	private int defaultFlag = 0;
	public void setDefaultFlag(int defaultFlag) { this.defaultFlag = defaultFlag; }
	public int getDefaultFlag() { return this.defaultFlag; }
	/**
	 * Only a flag value of exactly 1 counts as true; 0, 2 or any other value gives false. isNow
	 * below follows the same rule.
	 */
	public boolean isDefault() {
		if(1 == getDefaultFlag()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	//是否立即显示
	private int nowFlag = 0;
	public void setNowFlag(int nowFlag) { this.nowFlag = nowFlag; }
	public int getNowFlag() { return this.nowFlag; }
	public boolean isNow() {
		if(1 == getNowFlag()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Builds a one-line summary for logging; the default and show-now flags are not included.
	 */
	public String toString() {
		StringBuffer desc = new StringBuffer();
		desc.append(new StringBuffer("[id=").append(getId())
				.append(";codes=").append(getCodes())
				.append(";totalCount=").append(getTotalCount())
				.append(";usedCount=").append(getUsedCount())
				.append(";probability=").append(getProbability())
				.append(";description=").append(getDescription())
				.append("]").toString());
		return desc.toString();
	}
}
