// Stand-in for the native game behind the JNI bridge CabalJNI: each call the Java side makes into
// the game is recorded in calls, as "Name(arg, ...)", and printed.
package com.dorvira.cabal.androidtv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CabalJNI {
	/** Every call received, oldest first. */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String name, Object... args) {
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			call.append(i == 0 ? "" : ", ").append(args[i]);
		}
		String text = call.append(')').toString();
		calls.add(text);
		System.out.println("CabalJNI." + text);
	}

	public static void CallVoidFunc(String func) {
		record("CallVoidFunc", func);
	}

	public static void CallVoidFuncS(String func, String a) {
		record("CallVoidFuncS", func, a);
	}

	public static void CallVoidFuncSS(String func, String a, String b) {
		record("CallVoidFuncSS", func, a, b);
	}

	public static void CallVoidFuncSSS(String func, String a, String b, String c) {
		record("CallVoidFuncSSS", func, a, b, c);
	}

	public static void SetBlockMessage(String message, String detail) {
		record("SetBlockMessage", message, detail);
	}

	public static void SetCurrency(String currency) {
		record("SetCurrency", currency);
	}

	public static void SetItemCost(int index, String cost) {
		record("SetItemCost", index, cost);
	}

	public static void NotyCouponRequest(boolean success) {
		record("NotyCouponRequest", success);
	}
}
