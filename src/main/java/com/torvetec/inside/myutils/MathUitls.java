/*
 * Static helpers that check phone numbers, parse and round numbers, and produce random values.
 * Phone length rules come from the comma-separated length list in the system config, such as
 * "11,12", and 11 is used when that list is empty. getMaxPhoneLength caches its result, while
 * checkPhoneLength and getErrorPhoneTip read the config on every call.
 */
package com.torvetec.inside.myutils;

import com.torvetec.inside.login.SysConfigUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：数学计算
 */
public class MathUitls {
	/*
	 * 静态变量
	 */
	private static int maxPhoneLen = -1;

	/**
	 * 是否是手机号
	 */
	public static boolean isMobileNO(String mobiles) {
		if (StringUtils.isEmpty(mobiles))
			return false;
		// Matches 11 digits where the first is 1 and the second is 3 to 9, such as 13000000000.
		Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 判断是否是有数字组成
	 */
	public static boolean isNumbers(String str) {
		if (StringUtils.isEmpty(str))
			return false;
		// Only the digits 0 to 9 pass; signs and decimal points fail.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * @Title: getDoubleFloor
	 * @Description: 向下取几位小数
	 */
	public static double getDoubleFloor(double d, int num) {
		// ROUND_FLOOR rounds toward negative infinity, so 1.239 at 2 places gives 1.23 and -1.231
		// gives -1.24.
		return BigDecimal.valueOf(d).setScale(num, BigDecimal.ROUND_FLOOR).doubleValue();
	}

	/**
	 * @Title: string2int
	 * @Description: 小数转化为整数
	 */
	public static int string2int(String num) {
		double num1 = Double.parseDouble(num);
		// Truncates toward zero: "3.9" gives 3 and "-3.9" gives -3; a non-numeric string throws
		// NumberFormatException.
		return new Double(num1).intValue();
	}

	/**
	 * 获取0~seed-2的随机数
	 */
	public static int getRandom(int seed) {
		Random rand = new Random();
		// The result lies in 0 to seed-2; seed must be at least 2, or nextInt throws.
		return rand.nextInt(seed - 1);
	}

	/**
	 * 获取配置的手机号最大长度，未配置时为11
	 */
	public static int getMaxPhoneLength() {
		// -1 means not yet computed; the first computed value is kept for the life of the process,
		// so later config changes are not picked up.
		if (maxPhoneLen == -1) {
			String str = SysConfigUtils.getSysConfig().getPhoneLength();
			if (StringUtils.isNotEmpty(str)) {
				// With "11,12", the sorted array ends with 12, which becomes the maximum.
				if (str.contains(",")) {
					int[] nums = new int[str.split(",").length];
					for (int i = 0; i < str.split(",").length; i++) {
						nums[i] = Integer.parseInt(str.split(",")[i]);
					}
					Arrays.sort(nums);
					maxPhoneLen = nums[nums.length - 1];
				} else {
					maxPhoneLen = Integer.parseInt(str);
				}
			} else {
				maxPhoneLen = 11;
			}
		}
		return maxPhoneLen;
	}

	/**
	 * 检查手机号长度是否符合配置，未配置时为11
	 */
	public static boolean checkPhoneLength(String phone) {
		if (StringUtils.isNotEmpty(phone)) {
			int length = phone.length();
			String str = SysConfigUtils.getSysConfig().getPhoneLength();
			if (StringUtils.isNotEmpty(str)) {
				for (int i = 0; i < str.split(",").length; i++) {
					if (length == Integer.parseInt(str.split(",")[i])) {
						return true;
					}
				}
			} else {
				if (length == 11) {
					return true;
				}
			}
		}
		return false;
	}

	public static String getErrorPhoneTip() {
		String str = SysConfigUtils.getSysConfig().getPhoneLength();
		if(StringUtils.isEmpty(str)){
			str = "11";
		}else {
			str = str.replace(",","/");
		}
		return "号码长度必须是" + str + "位";
	}
}
