/*
 * Tests the connection pool against a live database, using the pool size read from the same
 * properties the manager uses.
 */
package com.dao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConnectManagerTest {
	@Test
	public void lendsAConnectionThatRunsAQuery() throws Exception {
		// A Connect handed out by getConnect is already flagged as in use.
		Connect connect = ConnectManager.getConnectManager(null).getConnect();
		try {
			assertTrue(connect.isUse());
			PreparedStatement ps = connect.getConnection().prepareStatement("SELECT ?");
			ps.setInt(1, 42);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(42, rs.getInt(1));
			ps.close();
		} finally {
			// Clearing the flag is how a connection goes back to the pool. It is done in finally
			// so that a failed assertion does not leave it lent.
			connect.setUse(false);
		}
	}

	@Test
	public void fullPoolWaitsForAHandedBackConnection() throws Exception {
		ConnectManager manager = ConnectManager.getConnectManager(null);
		int maxNumber = Integer.parseInt(DBProperties.getDBProperties(null).getMap().get("maxNumber"));
		Set<Connect> borrowed = new HashSet<Connect>();
		ExecutorService executor = Executors.newFixedThreadPool(maxNumber);
		try {
			// Borrowed by maxNumber threads at once: each gets its own connection and the pool stops at maxNumber.
			for (Future<Connect> future : executor.invokeAll(Collections.<Callable<Connect>>nCopies(maxNumber, manager::getConnect))) {
				borrowed.add(future.get());
			}
			assertEquals(maxNumber, borrowed.size());
			// With every connection lent, this extra request must block. The half-second sleep
			// gives it time to finish if it wrongly did not.
			Future<Connect> waiting = executor.submit(manager::getConnect);
			Thread.sleep(500);
			assertFalse(waiting.isDone());
			Connect handedBack = borrowed.iterator().next();
			handedBack.setUse(false);
			// The waiter must receive the very connection that was handed back, not a newly opened
			// one.
			assertSame(handedBack, waiting.get(5, TimeUnit.SECONDS));
		} finally {
			for (Connect connect : borrowed) {
				connect.setUse(false);
			}
			executor.shutdown();
		}
	}
}
