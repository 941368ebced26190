/*
 * Stores a key and an IV as byte arrays, and can also return each as a Vector of Byte.
 */
package com.ixrorio.hspls.model;

import java.util.Vector;

public class SessionKeyInfo {

	/**
	 * Stored by reference, so later changes to the caller's array are visible here.
	 */
	private byte[] key = null;
	private byte[] iv = null;

	public byte[] getKey() {
		return key;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}
	
	/**
	 * Builds a new Vector each call, so a null key and an empty key both give an empty Vector. For
	 * example {1, 2} gives [1, 2].
	 */
	public Vector getKeyVector(){
		if(key == null)
			return new Vector();
		
		Vector vec = new Vector ( key.length );
		
		for ( byte b : key )
	        vec.add ( Byte.valueOf ( b ) );
		return vec;
	}

	public byte[] getIv() {
		return iv;
	}

	public void setIv(byte[] iv) {
		this.iv = iv;
	}
	
	/**
	 * Same conversion as getKeyVector, applied to the IV.
	 */
	public Vector getIvVector(){

		if(iv == null)
			return new Vector();
		
		Vector vec = new Vector ( iv.length );
		
		for ( byte b : iv )
	        vec.add ( Byte.valueOf ( b ) );
		return vec;
	}
	
	
}
