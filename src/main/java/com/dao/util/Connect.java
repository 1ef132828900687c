/*
 * Holds the settings for one JDBC connection, the connection itself and a flag saying it is lent
 * out. openConnection loads the driver, connects and returns this object so calls can be chained.
 */
package com.dao.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Connect {
	private String url;
	private String user;
	private String passWord;
	private String driverName;
	private Connection connection=null;
	// Read by borrowers waiting in getConnect while another thread hands this one back.
	private volatile boolean use=false;
	public Connect(String url, String user, String passWord, String driverName) {
		this.url=url;
		this.user=user;
		this.passWord=passWord;
		this.driverName=driverName;
	}
	public Connect openConnection(){
		try {
			Class.forName(driverName);
			connection=DriverManager.getConnection(url, user, passWord);
		} catch (ClassNotFoundException | SQLException e) {
			// On a failure the error is only printed, so the connection keeps its earlier value,
			// which is null on a first call.
			e.printStackTrace();
		}
		return this;
	}
	public Connection getConnection() {
		return connection;
	}
	public boolean isUse() {
		return use;
	}
	public void setUse(boolean use) {
		this.use=use;
	}
}
