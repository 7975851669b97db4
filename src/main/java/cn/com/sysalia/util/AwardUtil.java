/*
 * Draws one prize from an array by weighted chance and falls back to a given default prize when
 * the draw misses every prize or lands on one whose stock is used up. getRandomAward lays the
 * prizes' probabilities end to end on [0,1), leaves the remainder to the default, and places one
 * number from the shared static generator onto that line. It only reads the Award objects; the
 * caller must raise usedCount after a win, as main does in its simulation of 500000 draws.
 */
package cn.com.sysalia.util;

import java.util.Date;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 随机抽奖工具类
 * 
 * 
 */
public class AwardUtil {
    private static final Log logger = LogFactory.getLog(AwardUtil.class);

	public static Random r = new Random();
	
	/**
	 * 随机返回一个奖品
	 * 
	 * @param awards
	 * @param defaultAward 默认奖品
	 * @return
	 */
	public static Award getRandomAward(Award[] awards, Award defaultAward) {
    	Award award = null;
    	// A null or empty array returns null, not the default prize.
    	if(awards == null || awards.length <= 0) {
    		return null;
    	}
    	StringBuffer awardsDesc = new StringBuffer();
    	// The extra slot past the prizes holds the upper bound of the default's share.
    	double[] probabilitys = new double[awards.length + 1];
        double start = 0.0d;
        for(int i=0;i<awards.length;i++) {
            // Each slot stores a running total, so slot i covers the range from the total before i
            // up to the total through i. Example: probabilities 0.01 and 0.2 give bounds 0.01,
            // 0.21 and 1.0.
            probabilitys[i] = start + awards[i].getProbability();
            start = probabilitys[i];
            awardsDesc.append(awards[i]).append(";");
        }
        //默认奖品
        probabilitys[awards.length] = 1.0d;
        double rand = AwardUtil.r.nextDouble();
        start = 0.0d;
        int k = -1;
        for(int i = 0; i < probabilitys.length; i++) {
        	// With the bounds 0.01, 0.21, 1.0, rand 0.15 fails the first range and matches the
        	// second, so k is 1; rand 0.5 reaches the last slot, so k equals awards.length.
        	if(rand >= start && rand < probabilitys[i]) {
        		k = i;
        		break;
        	}
        	start = probabilitys[i];
        }
        // k equal to awards.length (the default's share) or still -1 skips this block and leads to
        // the default.
        if(k >= 0 && k < awards.length) {
        	Award candidate = awards[k];
        	// A totalCount of zero or less means no stock limit; otherwise some stock must remain,
        	// so 20 total with 20 used falls back to the default.
        	if(candidate.getTotalCount() <= 0 || candidate.getTotalCount() - candidate.getUsedCount() > 0) {
        		award = candidate;
        	}
        }
        if(award == null) {
        	return defaultAward;
        }
        // Only a prize drawn from the array is logged; the default return above is not.
        logger.info(new StringBuffer().append(new Date(System.currentTimeMillis())).append(":award=").append(award).append(",awards=").append(awardsDesc.toString()).toString());
        return award;    	
	}
		
	/**
	 * Sets up nine sample prizes, takes the one flagged as default, then draws 500000 times,
	 * counting each win in usedCount so limited stock runs out, and prints each non-default win
	 * with a random code.
	 */
	public static void main(String[] args) {
		Award award;
		
    	Award[] awards = new Award[9];
    	awards[0] = new Award();
    	awards[0].setId(1);
    	awards[0].setCodes("2");
    	awards[0].setDescription("价值400元劲霸男装一件");
    	awards[0].setProbability(0.00001d);
    	awards[0].setTotalCount(1);
    	awards[0].setUsedCount(0);
    	awards[1] = new Award();
    	awards[1].setId(2);
    	awards[1].setCodes("1,4");
    	awards[1].setDescription("价值128元的A-ZONE名牌体恤");
    	awards[1].setProbability(0.01d);
    	awards[1].setTotalCount(20);
    	awards[1].setUsedCount(0);
    	awards[2] = new Award();
    	awards[2].setId(3);
    	awards[2].setCodes("3,7,8,10,23");
    	awards[2].setDescription("价值28元A-ZONE名牌挂链一条");
    	awards[2].setProbability(0.01d);
    	awards[2].setTotalCount(20);
    	awards[2].setUsedCount(0);
    	awards[3] = new Award();
    	awards[3].setId(4);
    	awards[3].setCodes("5,6");
    	awards[3].setDescription("网尚年卡（360元）2张");
    	awards[3].setProbability(0.00002d);
    	awards[3].setTotalCount(2);
    	awards[3].setUsedCount(0);
    	awards[4] = new Award();
    	awards[4].setId(5);
    	awards[4].setCodes("9,11,16,18");
    	awards[4].setDescription("《寄生人》5元面值点卡30张");
    	awards[4].setProbability(0.001d);
    	awards[4].setTotalCount(30);
    	awards[4].setUsedCount(0);
    	awards[5] = new Award();
    	awards[5].setId(6);
    	awards[5].setCodes("12");
    	awards[5].setDescription("旅行箱一个");
    	awards[5].setProbability(0.00001d);
    	awards[5].setTotalCount(1);
    	awards[5].setUsedCount(0);
    	awards[6] = new Award();
    	awards[6].setId(7);
    	awards[6].setCodes("13,14");
    	awards[6].setDescription("神秘礼物（每天更新）寄生人点卡虚卡");
    	awards[6].setProbability(0.00001d);
    	awards[6].setTotalCount(10);
    	awards[6].setUsedCount(0);
    	awards[6].setNowFlag(1);
    	awards[7] = new Award();
    	awards[7].setId(8);
    	awards[7].setCodes("15,20");
    	awards[7].setDescription("神秘礼物（每天更新）50积分");
    	awards[7].setProbability(0.00001d);
    	awards[7].setTotalCount(0);
    	awards[7].setUsedCount(0);
    	awards[8] = new Award();
    	awards[8].setId(0);
    	awards[8].setCodes("17,19,21,22");
    	awards[8].setDescription("赠送2个积分");
    	awards[8].setProbability(0.2d);
    	awards[8].setTotalCount(0);
    	awards[8].setUsedCount(0);
    	awards[8].setDefaultFlag(1);
    	Award defaultAward = null;
    	// If several prizes carry the default flag, the last one found is used.
    	for(int i=0;i<awards.length;i++) {
    		if(awards[i].isDefault()) {
    			defaultAward = awards[i];
    		}
    	}
    	if(defaultAward == null) {
    		logger.info("默认奖品为空!");
    	}
		for(int i = 0; i < 500000; i++) {
			award = AwardUtil.getRandomAward(awards, defaultAward);
			if(award == null) {
				System.out.println("ERROR:无奖");
			}
			else {
				// This increment is what makes the stock check in getRandomAward stop handing out
				// a prize once its total is reached.
				award.setUsedCount(award.getUsedCount() + 1);
				if(!award.isDefault()) {
					System.out.print(new StringBuffer().append(i)
							.append(":award=").append(award)
							.append(",code=").append(award.getRandomCode()).toString());
					if(award.isNow()) {
						System.out.println(",此奖品需要马上显示");
					}
					else {
						System.out.println("");
					}

				}
			}
		}
	}
}
