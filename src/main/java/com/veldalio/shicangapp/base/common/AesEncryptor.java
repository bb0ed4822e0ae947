/*
 * Encrypts a UTF-8 string with AES in CBC mode through the BC provider and returns the result as
 * Base64 text. Before use, the key is zero-padded up to the next multiple of 16 bytes.
 */
package com.veldalio.shicangapp.base.common;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    public static final String PROVIDER = "BC";
    public static final String ALGORITHM = "AES";
    public static final int BLOCK_SIZE = 16;
    public static final int PAD_VALUE = 0;

    /**
     * aes加密
     *
     * @param input 传入一个字符串
     * @param Key   key，长度不是16的倍数时用0补齐
     * @param Iv    偏移量
     * @return Base64编码的密文
     * @throws Exception 加密失败
     */
    @SuppressLint("DeprecatedProvider")
    public static String encrypt(String input, String Key, String Iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION, PROVIDER);
        byte[] keyBytes = Key.getBytes();
        // A key whose byte length is already a multiple of 16 is used as is. Otherwise it is
        // padded: a 20-byte key becomes 16*(20/16+1)=32 bytes, with bytes 20 to 31 left zero.
        if (keyBytes.length % BLOCK_SIZE != 0) {
            byte[] bytes = new byte[BLOCK_SIZE * (keyBytes.length / BLOCK_SIZE + 1)];
            Arrays.fill(bytes, (byte) PAD_VALUE);
            System.arraycopy(keyBytes, 0, bytes, 0, keyBytes.length);
            keyBytes = bytes;
        }
        SecretKeySpec key = new SecretKeySpec(keyBytes, ALGORITHM);
        // CBC needs a 16-byte IV, so Iv must encode to exactly 16 bytes or cipher.init throws.
        IvParameterSpec iv = new IvParameterSpec(Iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] data = input.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = cipher.doFinal(data);
        // NO_WRAP leaves out line breaks and NO_PADDING leaves out trailing '=' characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
