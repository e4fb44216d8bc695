// Stand-in for the PDFWriter library (com.rootsoft.pdfwriter.myPDFWriter): writes a PDF document as text.
package com.rootsoft.pdfwriter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.Deflater;

import anywheresoftware.b4a.BA;

/**
 * Pages of text (standard Type1 fonts), lines and images, in PDF coordinates (points, origin at the
 * bottom left). ConverseDocument makes the PDF and raises <event>_conversiondone(output) with it before
 * returning; the PDF uses only 7-bit ASCII (text as octal escapes, images as ASCIIHex over Flate), so
 * outputToFile writes the same valid file in any of the single-byte encodings the caller may name.
 */
public class myPDFWriter {
	private static final Charset WIN_ANSI = Charset.forName("windows-1252");

	private BA ba;
	private String eventName;
	private int width;
	private int height;
	private final ArrayList<StringBuilder> pages = new ArrayList<StringBuilder>();
	/** Font key ("subtype/base/encoding") to resource name. */
	private final LinkedHashMap<String, String> fonts = new LinkedHashMap<String, String>();
	/** Image resource name to its PDF object (dictionary and stream). */
	private final LinkedHashMap<String, String> images = new LinkedHashMap<String, String>();
	private String font;

	public void Initialize(BA ba, String eventName, int width, int height) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.width = width;
		this.height = height;
		pages.clear();
		fonts.clear();
		images.clear();
		pages.add(new StringBuilder());
		font = null;
		setFont2(StandardFonts.SUBTYPE_TYPE1, StandardFonts.FONT_HELVETICA, StandardFonts.ENCODING_WIN_ANSI);
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	private StringBuilder page() {
		if (ba == null)
			throw new RuntimeException("PDFWriter should first be initialized.");
		return pages.get(pages.size() - 1);
	}

	/** The font of the text that follows: its subtype (Type1), base font (Courier...) and encoding. */
	public void setFont2(String subtype, String baseFont, String encoding) {
		String key = subtype + "/" + baseFont + "/" + encoding;
		String name = fonts.get(key);
		if (name == null) {
			name = "F" + (fonts.size() + 1);
			fonts.put(key, name);
		}
		font = name;
	}

	public void setFont(String subtype, String baseFont) {
		setFont2(subtype, baseFont, StandardFonts.ENCODING_WIN_ANSI);
	}

	/** A PDF string literal of the text in WinAnsi bytes, written with octal escapes outside printable ASCII. */
	private static String literal(String text) {
		byte[] b = text.getBytes(WIN_ANSI);
		StringBuilder sb = new StringBuilder(b.length + 2).append('(');
		for (byte x : b) {
			int c = x & 0xff;
			if (c == '(' || c == ')' || c == '\\')
				sb.append('\\').append((char) c);
			else if (c < 32 || c > 126)
				sb.append('\\').append(String.format("%03o", c));
			else
				sb.append((char) c);
		}
		return sb.append(')').toString();
	}

	public void addText(int x, int y, int size, String text) {
		page().append("BT /").append(font).append(' ').append(size).append(" Tf ").append(x).append(' ').append(y).append(" Td ")
				.append(literal(text == null ? "" : text)).append(" Tj ET\n");
	}

	public void addLine(int fromX, int fromY, int toX, int toY) {
		page().append("1 w ").append(fromX).append(' ').append(fromY).append(" m ").append(toX).append(' ').append(toY).append(" l S\n");
	}

	public void addRectangle(int x, int y, int w, int h) {
		page().append("1 w ").append(x).append(' ').append(y).append(' ').append(w).append(' ').append(h).append(" re S\n");
	}

	/** Draws the bitmap with its bottom left corner at x, y, one point per pixel (transparent parts on white). */
	public void addImage(int x, int y, Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] px = new int[w * h];
		bitmap.getPixels(px, 0, w, 0, 0, w, h);
		addPixels(x, y, w, h, px);
	}

	private void addPixels(int x, int y, int w, int h, int[] px) {
		byte[] rgb = new byte[w * h * 3];
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			int a = Color.alpha(c);
			rgb[i * 3] = (byte) ((Color.red(c) * a + 255 * (255 - a)) / 255);
			rgb[i * 3 + 1] = (byte) ((Color.green(c) * a + 255 * (255 - a)) / 255);
			rgb[i * 3 + 2] = (byte) ((Color.blue(c) * a + 255 * (255 - a)) / 255);
		}
		Deflater d = new Deflater();
		d.setInput(rgb);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[16384];
		while (!d.finished()) {
			int n = d.deflate(buf);
			z.write(buf, 0, n);
		}
		d.end();
		byte[] zb = z.toByteArray();
		StringBuilder hex = new StringBuilder(zb.length * 2 + zb.length / 32 + 2);
		for (int i = 0; i < zb.length; i++) {
			hex.append(Character.forDigit((zb[i] >> 4) & 0xf, 16)).append(Character.forDigit(zb[i] & 0xf, 16));
			if (i % 64 == 63)
				hex.append('\n');
		}
		hex.append('>');
		String name = "Im" + (images.size() + 1);
		images.put(name, "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
				+ " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter [/ASCIIHexDecode /FlateDecode] /Length " + hex.length()
				+ " >>\nstream\n" + hex + "\nendstream");
		page().append("q ").append(w).append(" 0 0 ").append(h).append(' ').append(x).append(' ').append(y).append(" cm /").append(name)
				.append(" Do Q\n");
	}

	public void newPage() {
		page();
		pages.add(new StringBuilder());
	}

	/** Makes the PDF and raises <event>_conversiondone(output) with it; returns it as well. */
	public String ConverseDocument() {
		page();
		ArrayList<String> objects = new ArrayList<String>();
		// 1: catalog, 2: pages; then fonts, images, and a page and its content for each page.
		objects.add(null);
		objects.add(null);
		StringBuilder res = new StringBuilder("<< /Font <<");
		for (java.util.Map.Entry<String, String> f : fonts.entrySet()) {
			String[] k = f.getKey().split("/", 3);
			objects.add("<< /Type /Font /Subtype /" + k[0] + " /BaseFont /" + k[1] + " /Encoding /" + k[2] + " >>");
			res.append(" /").append(f.getValue()).append(' ').append(objects.size()).append(" 0 R");
		}
		res.append(" >> /XObject <<");
		for (java.util.Map.Entry<String, String> im : images.entrySet()) {
			objects.add(im.getValue());
			res.append(" /").append(im.getKey()).append(' ').append(objects.size()).append(" 0 R");
		}
		res.append(" >> /ProcSet [/PDF /Text /ImageC] >>");
		StringBuilder kids = new StringBuilder();
		for (StringBuilder content : pages) {
			objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
			int contentObj = objects.size();
			objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources " + res + " /Contents "
					+ contentObj + " 0 R >>");
			kids.append(objects.size()).append(" 0 R ");
		}
		objects.set(0, "<< /Type /Catalog /Pages 2 0 R >>");
		objects.set(1, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.size()];
		for (int i = 0; i < objects.size(); i++) {
			offsets[i] = pdf.length();
			pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.size() + 1).append('\n').append("0000000000 65535 f \n");
		for (int off : offsets)
			pdf.append(String.format("%010d 00000 n \n", off));
		pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		String output = pdf.toString();
		ba.raiseEvent(this, eventName + "_conversiondone", output);
		return output;
	}

	/** Writes content (the output of ConverseDocument) to dir/fileName in the named encoding. */
	public void outputToFile(String dir, String fileName, String content, String encoding) throws IOException {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
			out.write(content.getBytes(encoding));
		}
	}
}
