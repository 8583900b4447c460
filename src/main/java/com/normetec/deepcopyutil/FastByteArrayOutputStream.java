/*
 * In-memory byte sink that grows its array as writes need more room. It hands the written bytes
 * back as an InputStream over the same array without copying them, so a later write is not seen by
 * a stream that was already returned.
 */
package com.normetec.deepcopyutil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Tampon en mémoire, non synchronisé, relu sans copie par getInputStream().
 */
public class FastByteArrayOutputStream extends OutputStream {
	private byte[] buf;
	private int size;

	public FastByteArrayOutputStream() {
		this(5 * 1024);
	}

	public FastByteArrayOutputStream(int initSize) {
		buf = new byte[initSize];
	}

	private void verifierTaille(int taille) {
		if (taille > buf.length) {
			// Grows to the larger of the needed size and twice the current length. For example,
			// with a 5120-byte array holding 5000 bytes, a 200-byte write needs 5200 and gets
			// 10240.
			byte[] nouveau = new byte[Math.max(taille, buf.length * 2)];
			System.arraycopy(buf, 0, nouveau, 0, size);
			buf = nouveau;
		}
	}

	public int getSize() {
		return size;
	}

	@Override
	public void write(byte[] b, int off, int len) {
		verifierTaille(size + len);
		System.arraycopy(b, off, buf, size, len);
		size += len;
	}

	@Override
	public void write(int b) {
		verifierTaille(size + 1);
		buf[size++] = (byte) b;
	}

	/**
	 * Lit les octets écrits jusqu'ici, sans les copier.
	 */
	public InputStream getInputStream() {
		return new ByteArrayInputStream(buf, 0, size);
	}
}
