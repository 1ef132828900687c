/*
 * Loads a classpath properties resource once per process into a string map that ConnectManager
 * reads its settings from.
 */
package com.dao.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class DBProperties {
	private Map<String, String> map;
	private static DBProperties dBProperties = null;

	private DBProperties(String fileName) {
		try {
			// A null name falls back to db.properties; an IOException is printed and leaves the
			// map empty or partly filled.
			if (fileName == null) {
				fileName = "db.properties";
			}
			map = new HashMap<String, String>();
			Properties pro = new Properties();
			try (InputStream is = DBProperties.class.getClassLoader().getResourceAsStream(fileName)) {
				pro.load(is);
			}
			Set<Object> set = pro.keySet();
			Iterator<Object> it = set.iterator();
			while (it.hasNext()) {
				String key = it.next().toString();
				String value = pro.getProperty(key, "");
				map.put(key, value);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first call fixes which file is read; names passed on later calls are ignored.
	 */
	public static DBProperties getDBProperties(String filename) {
		synchronized (DBProperties.class) {
			if (dBProperties == null) {
				dBProperties = new DBProperties(filename);
				return dBProperties;
			} else {
				return dBProperties;
			}
		}
	}

	public Map<String, String> getMap() {
		return map;
	}

	public static void main(String[] args) {
		DBProperties ds = DBProperties.getDBProperties(null);
		ds.getMap();
	}
}
