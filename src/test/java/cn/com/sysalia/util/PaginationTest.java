/*
 * Checks Pagination's page count and navigation flags on first, last and empty instances, and
 * PaginationCounter's window of page numbers around the current page.
 */
package cn.com.sysalia.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class PaginationTest {

	@Test
	public void pagesAndNavigation() {
		Pagination first = new Pagination(45, 10, 1, Arrays.asList(new Object[] { "r1", "r2" }));
		// 45 rows at 10 per page round up to 5 pages.
		assertEquals(5, first.getPageCount());
		assertTrue(first.isFirst() && first.hasNext());
		assertFalse(first.isLast() || first.hasPrevious());
		assertEquals("r2", first.getRow(1));
		// getRow returns null outside the row list instead of throwing.
		assertNull(first.getRow(2));
		assertNull(first.getRow(-1));
		// 40 rows divide exactly into 4 pages, and a null row list counts as empty.
		Pagination last = new Pagination(40, 10, 4, null);
		assertEquals(4, last.getPageCount());
		assertTrue(last.isLast() && last.hasPrevious());
		assertFalse(last.isFirst() || last.hasNext());
		assertTrue(last.isEmpty());
		Pagination empty = Pagination.getEmptyInstance();
		assertEquals(0, empty.getPageCount());
		assertTrue(empty.isEmpty() && empty.isLast());
	}

	@Test
	public void counterWindow() {
		// With arguments 10, 5 and 4, the window runs from 3 to 7, two pages on each side of page
		// 5.
		PaginationCounter middle = new PaginationCounter(10, 5, 4);
		assertEquals(3, middle.getStart());
		assertEquals(7, middle.getEnd());
		assertTrue(middle.hasPrevious() && middle.hasNext());
		// Near the edges the window is cut rather than shifted: page 1 gives 1 to 3, and page 10
		// gives 8 to 10.
		PaginationCounter start = new PaginationCounter(10, 1, 4);
		assertEquals(1, start.getStart());
		assertEquals(3, start.getEnd());
		assertFalse(start.hasPrevious());
		PaginationCounter end = new PaginationCounter(10, 10, 4);
		assertEquals(8, end.getStart());
		assertEquals(10, end.getEnd());
		assertFalse(end.hasNext());
	}
}
