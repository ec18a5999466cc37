/*
 * Builds a stamp from the app's signing certificate: getStamp returns a cached value or calls
 * generateStamp, which MD5-hashes the first signature, hex-encodes the digest and passes it
 * through encrypt. encrypt uses AES/CBC with a key derived by PBKDF2 and an IV decoded from an MD5
 * hex string, and returns hex. hexToBytes, md5 and toHexString are the hex and digest helpers both
 * paths share. A failed generation is logged and yields null, which is not cached, so the next
 * getStamp call tries again.
 */
package app.permission

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import app.base.BaseApplication
import com.torroren.base.model.exception.StampException
import com.crashlytics.android.Crashlytics
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AppStamp {
    private var stamp: String? = null
    /**
     * Uppercase alphabet: toHexString emits uppercase, and hexToBytes uppercases its input so that
     * indexOf finds lowercase digits too.
     */
    private val hexDigits = "0123456789ABCDEF".toCharArray()

    @Throws(Exception::class)
    fun encrypt(str: String): String {
        val aesKey = "pass";
        val aesKeyHex = md5(aesKey);

        val salt = "test";
        val saltHex = md5(salt);

        val iv = "test";
        val ivHex = md5(iv);

        // The password is a 32-char MD5 hex string, the salt is the 16 bytes decoded from another
        // one, with 1024 iterations and a 256-bit (32-byte) key, so the cipher runs as AES-256.
        val keySpec = PBEKeySpec(aesKeyHex.toCharArray(), hexToBytes(saltHex), 1024, 256)
        val secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val keyBytes = secretKeyFactory.generateSecret(keySpec).encoded
        val skeySpec = SecretKeySpec(keyBytes, "AES")
        // Decoding 32 hex chars gives exactly the 16-byte IV that AES/CBC requires.
        val ivSpec = IvParameterSpec(hexToBytes(ivHex))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec)
        // PKCS5 always adds padding, so a 32-byte input becomes 48 bytes, which is 96 hex chars.
        val encrypted = cipher.doFinal(str.toByteArray())
        return encrypted.toHexString()
    }

    fun hexToBytes(str: String): ByteArray {
        // Input must have even length once colons are removed, because each step reads tmp[i + 1].
        var tmp = str.replace(":", "").uppercase(Locale.getDefault())
        val b = ByteArray(tmp.length / 2)
        var i = 0
        while (i < tmp.length) {
            // Each pair fills byte i/2; for example "3F" gives (3 shl 4) or 15 = 0x3F.
            b[i shr 1] =
                ((hexDigits.indexOf(tmp[i]) shl 4) or hexDigits.indexOf(tmp[i + 1])).toByte()
            i += 2
        }
        return b
    }

    fun md5(msg: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(msg.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF stops negative bytes from sign-extending, and the zero pad
                // keeps two chars per byte; for example 0x0A becomes "0a", so the result is always
                // 32 lowercase chars.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    fun ByteArray.toHexString(): String {
        val result = StringBuffer()
        this.forEach {
            result.append(hexDigits[(it.toInt() and 0xf0) ushr 4])
            result.append(hexDigits[it.toInt() and 0xf])
        }
        return result.toString()
    }

    // 앱 서명의 MD5 값을 암호화해 최대 30자의 스탬프를 만든다
    @SuppressLint("PackageManagerGetSignatures")
    fun generateStamp(): String? {
        try {
            val info = BaseApplication.instance.packageManager
                .getPackageInfo(BaseApplication.instance.packageName, PackageManager.GET_SIGNATURES)

            if (info.signatures.isNotEmpty()) {
                val signature = info.signatures[0];

                val md = MessageDigest.getInstance("MD5");
                md.update(signature.toByteArray());

                // A 16-byte digest gives 32 hex chars, which encrypt turns into 96, so the 30-char
                // cut below always applies on this path.
                val byteString = md.digest().toHexString()
                val encrypted = encrypt(byteString)
                val length = encrypted.length
                return if (length >= 30) encrypted.substring(0..29) else encrypted
            }
        } catch (e: Exception) {
            // Any exception, including one from encrypt, ends up here and falls through to return
            // null.
            Crashlytics.logException(StampException(e.toString()))
        }
        return null
    }

    fun getStamp(): String? {
        if (stamp != null) return stamp
        stamp = generateStamp()
        return stamp
    }
}
