/*
 * Keeps a persisted list of withdrawal notice strings under one PrefsHelper key. Each add or
 * remove reads the whole list, changes it, and saves it back.
 */
package com.ixrario.app.core.utils;

import com.ixrario.app.core.utils.network.PrefsHelper;

import java.util.List;

/**
 * 提现通知记录管理
 */

public class WithdrawNoticeManager {

	private static final String NOTICE_KEY = "wathdrawals_notice";

	private WithdrawNoticeManager() {
	}

	public WithdrawNoticeManager getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * The holder creates the single instance when getInstance first reads it.
	 */
	private static class InstanceHolder {
		public static final WithdrawNoticeManager INSTANCE = new WithdrawNoticeManager();
	}

	public static void addWithdrawal(String withdrawal) {
		List<String> withdrawalList = getWithdrawals();
		// Adds only if absent, so the saved list holds no duplicates. Nothing is saved when the
		// value is already present.
		if (!withdrawalList.contains(withdrawal)) {
			withdrawalList.add(withdrawal);
			PrefsHelper.saveObject(NOTICE_KEY, withdrawalList);
		}
	}

	public static void removeWithdrawal(String withdrawal) {
		List<String> withdrawalList = getWithdrawals();
		if (withdrawalList.contains(withdrawal)) {
			withdrawalList.remove(withdrawal);
			PrefsHelper.saveObject(NOTICE_KEY, withdrawalList);
		}
	}

	public static List<String> getWithdrawals() {
		// Unchecked cast of whatever PrefsHelper stored under the key.
		return (List<String>) PrefsHelper.getObject(NOTICE_KEY);
	}

	public static void clearWithdrawals() {
		PrefsHelper.removeItem(NOTICE_KEY);
	}
}
