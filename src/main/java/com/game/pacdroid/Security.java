/*
 * Checks that a string was signed with the private half of the embedded RSA key: the Base64 key
 * text becomes a PublicKey, then a SHA1withRSA verifier is fed the data and checked against the
 * Base64 signature. Nothing is cached, so each verify call rebuilds the key.
 */
package com.game.pacdroid;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

 public class Security 
 {
        // Base64-encoded RSA public key used to verify signed data
        private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAswbQYfmqYCZyF2tIecWHH/e1xvpPr+VJNZxeTDizztqhwgR0mDrn0VqxaezSLoxQGExmoMULQkvHBwx0Jy6MtOh+K5ZGDc7+R3PfjHfTiVMIxZgGg2USfLkwLG/kOlD7YN6XT/p+zUbD84t9dNbBBGyz4Xm5YPSZxOfe5bMg1aB36MppmsYQtTdQwt5P6CkioLwjbrNAm1gJ7nFtW0UKFZ7tQegM5C/ahRGbW7gdqAh2o2GuRUgWb4t/huubZ8C4oZod/IKquIgREj3gXvien8y0VKMdVVOIyKa41VgbI8mFgKHvYLMo9TuQYYO2kyHg7cyIU/oHKVp+MWB0dc6v9wIDAQAB";
        
      private static final String KEY_FACTORY_ALGORITHM = "RSA";
      private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
      
      /**
       * Decodes the Base64 text into X.509-encoded key bytes and has the RSA KeyFactory build the
       * key; bad encoding or a missing algorithm surfaces as a RuntimeException.
       */
      private static PublicKey generatePublicKey() 
      {
    	  
        try 
        {
          byte[] decodedKey = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
          KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
          
          return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } 
        catch (Exception e) 
        {
          throw new RuntimeException(e);
        }
      }

      /**
       * A mismatched signature returns false, but malformed Base64, null input or an unparsable
       * signature throws a RuntimeException, so callers must handle both.
       */
      public static boolean verify(String signedData, String signature) 
      {
    	boolean result = false;

        PublicKey key = generatePublicKey();
        
        try 
        {
          Signature signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
          signatureAlgorithm.initVerify(key);
          // getBytes uses the platform default charset, so the data must match the bytes that were
          // signed.
          signatureAlgorithm.update(signedData.getBytes());
          byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
          result = signatureAlgorithm.verify(signatureBytes);
          return result;
        } 
        catch (Exception e) 
        {
          throw new RuntimeException(e);
        }
      }
 }
