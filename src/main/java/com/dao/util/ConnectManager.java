/*
 * Keeps one process-wide pool of Connect objects built from settings that DBProperties supplies.
 * The first getConnectManager call opens initNumber connections. getConnect then claims a free
 * pooled connection or grows the pool in batches while its size is below maxNumber.
 */
package com.dao.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConnectManager {
	private int maxNumber;
	private int everyTimeCreateNumber;
	private int initNumber;
	private String user;
	private String passWord;
	private String driverName;
	private String url;
	private List<Connect> list=new ArrayList<Connect>();
	private Map<String,String>map=null;
	private static ConnectManager connectManager=null;
	private ConnectManager(String propertyFileName) {
		map=DBProperties.getDBProperties(propertyFileName).getMap();
		user=map.get("user");
		passWord=map.get("passWord");
		url=map.get("url");
		driverName=map.get("driverName");
		maxNumber=new Integer(map.get("maxNumber"));
		initNumber=new Integer(map.get("initNumber"));
		everyTimeCreateNumber=new Integer(map.get("everyTimeCreateNumber"));
		for(int i=0;i<initNumber;i++){
			list.add(new Connect(url, user, passWord, driverName).openConnection());
		}
	}
	/**
	 * Only the first call's file name is used; later calls return the existing pool whatever name
	 * they pass.
	 */
	public static ConnectManager getConnectManager(String propertyFileName){
		synchronized (ConnectManager.class) {
			if(connectManager==null){
				System.out.println("初始化数据库连接");
				connectManager=new ConnectManager(propertyFileName);
				return connectManager;
			}else{
				return connectManager;
			}
		}
	}
	public synchronized Connect getConnect(){
		// Retries every 100 ms, releasing the lock while it waits, until a free connection exists
		// or the pool may grow; a pool that holds maxNumber connections grows no further. An
		// interrupted waiter keeps its interrupt and gets null.
		while(true){
			Connect connect=null;
			Iterator<Connect>iterator=list.iterator();
			while(iterator.hasNext()){
				connect=iterator.next();
				if(!connect.isUse()){
					connect.setUse(true);
					System.out.println("使用初始化的");
					return connect;
				}
			}
			//创建链接
			if(list.size()<maxNumber){
				connect=null;
				for(int i=0;i<everyTimeCreateNumber;i++){
					connect=new Connect(url, user, passWord, driverName).openConnection();
					list.add(connect);
				}
				System.out.println(list.size());
				// Only the last connection of the batch is claimed; the rest stay free for later
				// calls. This needs everyTimeCreateNumber of at least 1, or connect is still null.
				connect.setUse(true);
				System.out.println("使用新建的");
				return connect;
			}else{
				try {
					wait(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Thread.currentThread().interrupt();
					return null;
				}
			}
		}
	}
	public static void main(String[] args) {
		ConnectManager.getConnectManager(null);
	}
}
