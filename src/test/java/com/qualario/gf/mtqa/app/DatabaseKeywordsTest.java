/*
 * Exercises MDSDB and UCS against an in-memory H2 database. Every test shares one maskset table of
 * two rows, created once before all tests, so a change made by one test stays for the tests after
 * it. Results come back as strings, and "-1" is expected for a query that matches nothing, names a
 * missing column or table, or is asked for more columns than it selects.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualario.util.ReadPropertyFiles;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DatabaseKeywordsTest {

	/**
	 * The properties are set before the first MDSDB call so that the database it reaches is this
	 * in-memory one. DB_CLOSE_DELAY=-1 keeps an H2 in-memory database alive after its last
	 * connection closes, which the reconnect test relies on.
	 */
	@BeforeAll
	static void pointAtEmbeddedDatabase() {
		ReadPropertyFiles properties = ReadPropertyFiles.getInstance();
		properties.setProperty("driver_class_name", "org.h2.Driver");
		properties.setProperty("connection_url", "jdbc:h2:mem:keywords;DB_CLOSE_DELAY=-1");
		properties.setProperty("dbusername", "sa");
		properties.setProperty("dbpassword", "");
		MDSDB mdsdb = MDSDB.getMDSDB();
		mdsdb.executeUpdateQuery("create table maskset(id varchar(10), status varchar(10), size varchar(10))");
		// 2196B starts as DRAFT with a null size; the update below sets DRAFT again and still
		// counts one row, because H2 counts matched rows.
		mdsdb.executeUpdateQuery("insert into maskset values ('2195A', 'APPROVED', '300'), ('2196B', 'DRAFT', null)");
	}

	@Test
	void mdsdbUpdatesAndSelects() {
		MDSDB mdsdb = MDSDB.getMDSDB();
		assertEquals("1", mdsdb.executeUpdateQuery("update maskset set status = 'DRAFT' where id = '2196B'"));
		// Asking for two columns joins every value of every row with no separator, in query order:
		// 2195A, APPROVED, 2196B, DRAFT.
		assertEquals("2195AAPPROVED2196BDRAFT", mdsdb.executeSelectQuery("select id, status from maskset order by id", "2"));
		assertEquals("-1", mdsdb.executeSelectQuery("select id from maskset where id = 'none'", "1"));
		assertEquals("-1", mdsdb.executeSelectQuery("select nothing from maskset", "1"));
		assertEquals("-1", mdsdb.executeSelectQuery("select id from maskset order by id", "2"));
		assertEquals("-1", mdsdb.executeUpdateQuery("delete from no_such_table"));
	}

	@Test
	void mdsdbOpensANewConnectionAfterClosingOneWithoutStatement() throws Exception {
		MDSDB mdsdb = MDSDB.getMDSDB();
		mdsdb.getDBConnection();
		mdsdb.closeDBConnection();
		assertEquals("2195A", mdsdb.executeSelectQuery("select id from maskset where id = '2195A'", "1"));
	}

	@Test
	void ucsComparesTypedRowsWithTheQuery() {
		UCS ucs = new UCS();
		String query = "select id, status, size from maskset order by id";
		// One row per line with comma-separated cells; N/A is expected to match the null size of
		// 2196B.
		ucs.createTable("2195A,APPROVED,300\n2196B,DRAFT,N/A");
		assertTrue(ucs.compareTable(query));
		// With mm as the second argument, 300mm still matches the stored 300.
		ucs.createTable("2195A,APPROVED,300mm\n2196B,DRAFT,N/A", "mm");
		assertTrue(ucs.compareTable(query));
		assertFalse(ucs.compareTable("select id from no_such_table"));
		// A missing row or a differing value, such as 200 against the null size, fails the
		// comparison.
		ucs.createTable("2195A,APPROVED,300");
		assertFalse(ucs.compareTable(query));
		ucs.createTable("2195A,APPROVED,300\n2196B,DRAFT,200");
		assertFalse(ucs.compareTable(query));
	}
}
