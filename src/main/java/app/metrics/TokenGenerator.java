package app.metrics;

import java.security.SecureRandom;

/**
 * Random source and character set for random tokens.
 */
public final class TokenGenerator {

	/**
	 * 大小写字母和0-9的字符数组
	 */
	public static final char[] ALPHANUMERIC_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

	/**
	 * 生成安全的随机生成器
	 */
	public final static SecureRandom random = new SecureRandom();

}
