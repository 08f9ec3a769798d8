/*
 * Encrypts and decrypts strings and files with DES in CBC mode with PKCS5 padding. The key comes
 * from a caller's string and the IV from a fixed constant. Every public method checks the key
 * first, then builds the key through generateKey and starts a Cipher with that IV before it
 * touches any data. String results travel as Base64 text. Inside the try blocks, failures are
 * printed instead of thrown: the string methods hand back their input and the file methods return
 * null.
 */
package com.common.lib.evaluationaboardmputils;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    // 密钥的偏移量向量
    private static final String IV_PARAMETER = "12345678";

    // 加密的算法
    private static final String ALGORITHM = "DES";

    // 加密的算法和加密填充方式
    private static final String CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding";

    /**
     * Used for the text, the IV bytes and the decoded output alike, so both sides see the same
     * bytes for the same string.
     */
    private static final String CHARSET = "utf-8";
    private static final String TAG = "GameDESUtil";

    /**
     * 加密字符串
     *
     * @param content 要加密的内容
     * @param key     加密使用的key，长度大于等于8
     * @return String 加密后的Base64字符串，失败时返回原内容
     */
    public static String encrypt(String key, String content) {
        // The check counts characters, not bytes. Eight or more characters always give at least
        // the 8 UTF-8 bytes that DESKeySpec needs, so "abcdefg" (7 characters) is rejected here
        // instead of failing deeper.
        if (key == null || key.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        if (content == null) {
            return null;
        }
        try {
            Key deskey = generateKey(key);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // The IV is rebuilt from the same constant on every call, so one key and one content
            // always produce the same ciphertext.
            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes(CHARSET));
            cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
            // PKCS5 pads to the next multiple of 8 bytes. So "abc" (3 bytes) becomes 8 cipher
            // bytes, or 12 Base64 characters, and an 8-byte input becomes 16 bytes, or 24
            // characters.
            byte[] bytes = cipher.doFinal(content.getBytes(CHARSET));
            // Both encoders emit standard Base64 on a single line, since NO_WRAP matches
            // java.util's basic encoder. That makes the output the same on every API level.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                return new String(Base64.getEncoder().encode(bytes));
            }
            return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try block threw. The caller then gets its plaintext back
        // unchanged.
        return content;
    }

    /**
     * 解密字符串
     *
     * @param content 待解密的内容
     * @param key     解密使用的key，长度大于等于8
     * @return String 解密后的字符串，失败时返回原内容
     */
    public static String decrypt(String key, String content) {
        if (key == null || key.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        if (content == null) {
            return null;
        }
        try {
            Key deskey = generateKey(key);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes(CHARSET));
            cipher.init(Cipher.DECRYPT_MODE, deskey, iv);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Log.e(TAG,"decrypt: base64 --- >   " + Base64.getMimeDecoder().decode(content.getBytes(CHARSET)));

                // The MIME decoder skips line breaks and any characters outside the Base64
                // alphabet, so wrapped input still decodes. The plain bytes are then read as
                // UTF-8.
                return new String(cipher.doFinal(Base64.getMimeDecoder().decode(content.getBytes(CHARSET))), CHARSET);
            }
            // Below API 26, android.util.Base64 with DEFAULT decodes the text, and it also accepts
            // input that contains line breaks.
            return new String(cipher.doFinal(android.util.Base64.decode(content, android.util.Base64.DEFAULT)), CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 加密文件
     */
    public static String encryptFile(String key, String encryPath, String targetPath) {
        if (key == null || key.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        try {
            IvParameterSpec param = new IvParameterSpec(IV_PARAMETER.getBytes(CHARSET));
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            Key securekey = generateKey(key);
            cipher.init(Cipher.ENCRYPT_MODE, securekey, param);

            // Encryption happens as bytes pass through the CipherInputStream in 1024-byte chunks.
            // Its final read runs doFinal and adds the padding block.
            InputStream is = new FileInputStream(encryPath);
            OutputStream out = new FileOutputStream(targetPath);
            CipherInputStream cis = new CipherInputStream(is, cipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = cis.read(buffer)) > 0) {
                out.write(buffer, 0, r);
            }
            // These closes run only on success. An exception thrown inside the loop skips straight
            // to the catch block, which returns null.
            cis.close();
            is.close();
            out.close();
            return targetPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密文件
     */
    public static String decryptFile(String key, String encryPath, String targetPath) {
        if (key == null || key.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        try {
            // The parent directories and an empty target file are created before writing.
            // FileOutputStream then overwrites that file from the start.
            File file = new File(targetPath);
            // 检查目标文件目录是否存在，不存在则新建
            if (!file.exists()) {
                // 获取目标文件的父目录
                File dirFile = file.getParentFile();
                // 创建目录（如果目录不存在的话）
                dirFile.mkdirs();
                // 创建文件
                file.createNewFile();
            }
            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes(CHARSET));
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            Key deskey = generateKey(key);
            cipher.init(Cipher.DECRYPT_MODE, deskey, iv);
            InputStream is = new FileInputStream(encryPath);
            OutputStream out = new FileOutputStream(targetPath);
            // Decryption happens on the write side: each chunk read from the source is passed
            // through the cipher before it reaches the target.
            CipherOutputStream cos = new CipherOutputStream(out, cipher);
            byte[] buffer = new byte[1024];
            int r;
            // read returns -1 at end of stream, so the loop stops there; a 0-byte read just writes
            // nothing.
            while ((r = is.read(buffer)) >= 0) {
                cos.write(buffer, 0, r);
            }
            // Closing the CipherOutputStream runs doFinal, which writes the last block with its
            // padding removed. Without this close, the end of the plaintext would be missing from
            // the target.
            cos.close();
            is.close();
            out.close();
            return targetPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从字符串生成密钥
     *
     * @param key 字符串
     * @return Key
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    private static Key generateKey(String key) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec uses only the first 8 bytes of the UTF-8 key, so "abcdefgh1" and "abcdefgh2"
        // yield the same DES key.
        DESKeySpec dks = new DESKeySpec(key.getBytes("utf-8"));
        // 一个 SecretKey 对象表示一个密钥，密钥是不透明的
        // 要生成密钥，首先要创建密钥材料，然后将这个材料传递给密钥生成器
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        return keyFactory.generateSecret(dks);
    }

    /**
     * Round-trips a sample string through encrypt and decrypt. On builds below API 26 neither call
     * runs, and both lines print null.
     */
    public static void main(String[] args) {
        String s = null;
        String s2 = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            s = encrypt("环保NB1233", "你好，HelloWorld！");
        }
        System.out.println("s2====" + s);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            s2 = decrypt("环保NB1233", s);
        }
        System.out.println("s3====" + s2);
    }
}
