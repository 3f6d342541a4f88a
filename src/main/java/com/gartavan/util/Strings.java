/*
 * Static text helpers: null-tolerant emptiness checks, joining with an optional trailing
 * separator, capitalising, UTF-8 URL encoding and decoding, and MD5 or SHA-1 hex digests.
 */
package com.gartavan.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

@SuppressWarnings("unused")
public class Strings {

    public static boolean isTrimEmpty ( String s){
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty ( CharSequence s ){
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty ( CharSequence s ){
        return !isEmpty(s);
    }


    public static <T> String join(Collection<T> strings, String separator ){
        return join(strings, separator, null);
    }

    public static String join(Object[] strings, String separator ){
        return join(strings, separator, null);
    }

    /**
     * Copies the collection to an array so both join forms share one loop.
     */
    public static <T> String join(Collection<T> strings, String separator, String lastSeparator ){
        return join(strings.toArray(new Object[strings.size()]), separator, lastSeparator);
    }

    /**
     * lastSeparator is appended after the final element, not placed between the last two. For
     * example, [a, b] with "," and ";" gives "a,b;", and an empty array gives "".
     */
    public static String join(Object[] strings, String separator, String lastSeparator  ){

        StringBuilder builder = new StringBuilder(strings.length*2);
        for(int i = 0; i < strings.length; i++){
            builder.append(strings[i]);
            if(i<strings.length-1) builder.append(separator);
            else if(lastSeparator != null && strings.length > 0) builder.append(lastSeparator);
        }
        return builder.toString();
    }

    /**
     * Null becomes "", so the result is never null.
     */
    public static String optString(String s) {
        if (isEmpty(s)) return "";
        else return s;
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged. Null and empty strings
     * are returned as given.
     */
    public static String capsFirst(String s){
        return (s != null && s.length() > 0) ? s.substring(0, 1).toUpperCase() + s.substring(1, s.length()) : s;
    }


    /**
     * The checked encoding exception is rethrown as IllegalArgumentException, so callers need no
     * try block.
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, Constants.UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("failed to encode", e);
        }
    }


    public static String urlDecode( String s ){
        try {
            return URLDecoder.decode(s, Constants.UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("failed to decode", e);
        }
    }


    public static final String MD5 = "MD5";
    public static final String SHA1 = "SHA-1";


    /**
     * Any failure, including a null input, yields null instead of an exception.
     */
    public static String getMD5( String toEncrypt ){
        try {
            return getHash(toEncrypt, MD5);
        } catch (Exception e){
            return null;
        }
    }

    public static String getSHA1( String toEncrypt ){
        try {
            return getHash(toEncrypt, SHA1);
        } catch (Exception e){
            return null;
        }
    }

    public static String getHash(String inputValue, String algorithm) throws UnsupportedEncodingException, NoSuchAlgorithmException{
        byte[] uniqueKey = inputValue.getBytes(Constants.UTF8);
        byte[] hash = null;
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        hash = messageDigest.digest(uniqueKey);
        // Signum 1 reads the digest as non-negative, so toString(16) gives plain hex without a
        // minus sign, but it drops leading zeros. MD5 needs 32 digits and SHA-1 needs 40.
        BigInteger bi = new BigInteger(1, hash);
        String result = bi.toString(16);
        // pad with leading zeros up to the full hex length of the digest
        while(result.length() < messageDigest.getDigestLength()*2) result = "0"+result;
        return result;
    }


}
