/*
 * Wraps one page of query results together with the paging figures derived from the total row
 * count, the page size and the current page number. The constructor computes the page count and
 * the four navigation flags once and stores them; the getters only return those stored values.
 */
package cn.com.sysalia.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 返回一个分页查询的结果，{@link #getList()}方法返回一个List
 * 
 * 
 * 
 */
public class Pagination {

	/**
	 * 表里面的总记录数
	 */
	private int totalCount = 0;
	/**
	 * 总的页数
	 */
	private int pageCount = 0;
	/**
	 * 当前页的行数
	 */	
	private int rowCount = 0;
	/**
	 * 每页行数的最大值
	 */
	private int pageMaxSize = 0;
	/**
	 * 当前页数
	 */
	private int pageNumber = 0;
	/**
	 * 结果集
	 */
	private List list = null;
	
	private boolean isFirst = false;
	private boolean isLast = false;
	private boolean hasNext = false;
	private boolean hasPrevious = false;
	
	/**
	 * Zero totals and page size give a page count of 0, so this result reports isEmpty and isLast
	 * as true and isFirst as false.
	 */
	public static Pagination getEmptyInstance() {
		return new Pagination(0,0,0,new LinkedList());
	}
	/**
	 * 
	 * 构造函数
	 * 
	 * @param dataCount 数据的总行数
	 * @param pageMaxSize 每页的最多行数
	 * @param pageNumber 当前页
	 * @param list 分页后的数据
	 */
	public Pagination(int dataCount, int pageMaxSize, int pageNumber, List list) {
		this.totalCount = dataCount;
		this.pageMaxSize = pageMaxSize;
		this.pageNumber = pageNumber;
		// A null list is replaced by an empty one, so rowCount and iterator never see null from
		// here.
		this.list = list == null ? new LinkedList() : list;
		this.rowCount = this.list == null ? 0 : this.list.size();
		// A page size of 0 yields 0 pages rather than a division by zero.
		if(pageMaxSize == 0) {
			this.pageCount = 0;
		}
		else {
			// Rounds up: 25 rows at 10 per page gives 2 pages plus 1 for the remainder, 3 in all;
			// 20 rows gives exactly 2.
			if(dataCount % pageMaxSize == 0) {
				this.pageCount = dataCount / pageMaxSize;
			}
			else {
				this.pageCount = dataCount / pageMaxSize + 1;
			}
		}
		this.isFirst = this.pageNumber == 1;
		// With no pages, any page number counts as last.
		this.isLast = this.pageNumber == this.pageCount || this.pageCount==0;
		// The upper bound lets a page one past the end have a previous page: with 3 pages, page 4
		// has one but page 5 does not.
		this.hasPrevious = this.pageNumber > 1 && this.pageNumber <= this.pageCount+1;	
		this.hasNext = this.pageNumber < this.pageCount;
	}

	/**
	 * @return Returns the totalCount.
	 */
	public int getTotalCount() {
		return this.totalCount;
	}
	/**
	 * @return Returns the pageMaxSize.
	 */
	public int getPageMaxSize() {
		return this.pageMaxSize;
	}
	/**
	 * @return Returns the pageNumber.
	 */
	public int getPageNumber() {
		return this.pageNumber;
	}
	/**
	 * @return Returns the rowCount.
	 */
	public int getRowCount() {
		return rowCount;
	}
	/**
	 * @return Returns the pageCount.
	 */
	public int getPageCount() {
		return this.pageCount;
	}
	/**
	 * @return Returns the list.
	 */
	public List getList() {
		return list;
	}
		
	public Object getRow(int row) {
		// Indices outside the current page's rows return null instead of throwing.
		if(row < 0 || row >= rowCount) {
			return null;
		}
		return list.get(row);
	}
		
	/**
	 * 检查查询结果是否有任意记录
	 * 
	 * @return 如果没有查询到记录，返回true
	 */
	public boolean isEmpty() {
		// Any zero count or empty list marks the result as empty, even when totalCount is
		// positive.
		if(totalCount == 0 || rowCount == 0 ||
				list == null || list.size() == 0 ||
				pageCount == 0)
			return true;
		return false;
	}	

	/**
	 * 遍历返回的数据
	 * 
	 * @return 返回遍历的数据
	 */
	public Iterator iterator() {
		if(list == null) {
			return null;
		}
		return list.iterator();
	}
	
	public boolean isFirst(){
		return this.isFirst;
	}
	public boolean isLast(){
		return this.isLast;
	}
	public boolean hasNext(){
		return this.hasNext;
	}
	public boolean hasPrevious(){
		return this.hasPrevious;
	}
	
	public String toString() {
		StringBuffer desc = new StringBuffer();
		desc.append("[totalCount=").append(totalCount);
		desc.append(";pageCount=").append(pageCount);
		desc.append(";pageMaxSize=").append(pageMaxSize);
		desc.append(";pageNumber=").append(pageNumber);
		desc.append(";rowCount=").append(getRowCount());
		desc.append("]");
		return desc.toString();
	}
	
	
}
