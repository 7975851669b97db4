package cn.com.sysalia.util;

/**
 * 分页计数器
 * 
 * 
 * 
 */
public class PaginationCounter {
	
	/**
	 * 前一页
	 */
	private boolean hasPrevious = false;
	/**
	 * 下一页
	 */
	private boolean hasNext = false;
	/**
	 * 计数器的开始值
	 */
	private int start = 0;
	/**
	 * 计数器的结束值
	 */
	private int end = 0;
	/**
	 * 当前页
	 */
	private int current = 0;

	/**
	 * 构造函数
	 * 
	 * @param pageCount 对应于结果集的页总数
	 * @param pageNumber 当前页
	 * @param counterSize 计数器长度
	 */
	public PaginationCounter(int pageCount, int pageNumber, int counterSize) {
		this.current = pageNumber;
		int halfSize = counterSize / 2;
		this.start = current - halfSize < 1 ? 1 : current - halfSize;
		this.end = current + halfSize > pageCount ? pageCount : current + halfSize;
		this.hasPrevious = start > 1;
		this.hasNext = end < pageCount;
	}
	/**
	 * @return Returns the previous.
	 */
	public boolean hasPrevious() {
		return this.hasPrevious;
	}
	
	/**
	 * @return Returns the next.
	 */
	public boolean hasNext() {
		return this.hasNext;
	}
	/**
	 * @return Returns the start.
	 */
	public int getStart() {
		return this.start;
	}
	/**
	 * @return Returns the end.
	 */
	public int getEnd() {
		return this.end;
	}
	/**
	 * @return Returns the current.
	 */
	public int getCurrent() {
		return this.current;
	}
}
