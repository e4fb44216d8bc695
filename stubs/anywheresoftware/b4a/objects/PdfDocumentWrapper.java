// Stand-in for the UI tool's runtime: PdfDocumentWrapper, a PDF made of pages drawn through a canvas,
// over android.graphics.pdf.PdfDocument.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.Deflater;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Pages are drawn on PdfDocument's own page canvases where the platform's PDF engine works. Where it
 * does not (a host without Android's native PDF code, as under Robolectric), each page is drawn on a
 * white bitmap at twice the page's resolution and the document is written as a PDF of page images.
 */
public class PdfDocumentWrapper {
	private static final int SCALE = 2;
	private static Boolean engineWorks;

	private PdfDocument document;
	private PdfDocument.Page page;
	private int pageNumber;
	/** Bitmap mode: the page being drawn, and the pages finished so far. */
	private Bitmap pageBitmap;
	private int pageWidth, pageHeight;
	private final ArrayList<ImagePage> pages = new ArrayList<ImagePage>();
	private CanvasWrapper canvas;
	private boolean initialized;

	private static class ImagePage {
		int width, height, pixelWidth, pixelHeight;
		byte[] deflatedRgb;
	}

	/** True when PdfDocument makes real PDF files here (tried once with a one-point page). */
	private static synchronized boolean engineWorks() {
		if (engineWorks == null) {
			boolean ok = false;
			try {
				PdfDocument d = new PdfDocument();
				try {
					PdfDocument.Page p = d.startPage(new PdfDocument.PageInfo.Builder(1, 1, 1).create());
					p.getCanvas().drawColor(Color.WHITE);
					d.finishPage(p);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					d.writeTo(out);
					byte[] b = out.toByteArray();
					ok = b.length > 4 && new String(b, 0, 4, StandardCharsets.US_ASCII).equals("%PDF");
				} finally {
					d.close();
				}
			} catch (Throwable t) {
				if (t instanceof VirtualMachineError)
					throw (VirtualMachineError) t;
				ok = false;
			}
			engineWorks = ok;
		}
		return engineWorks;
	}

	public void Initialize() {
		Close();
		pages.clear();
		pageNumber = 0;
		if (engineWorks())
			document = new PdfDocument();
		initialized = true;
	}

	public boolean IsInitialized() {
		return initialized;
	}

	private void check() {
		if (!initialized)
			throw new RuntimeException("Object should first be initialized (PdfDocument).");
	}

	/** Starts a page of width x height points; getCanvas draws on it until FinishPage. */
	public void StartPage(int width, int height) {
		check();
		pageNumber++;
		if (document != null) {
			page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, pageNumber).create());
			canvas = new CanvasWrapper(page.getCanvas());
			return;
		}
		pageWidth = width;
		pageHeight = height;
		// Everything drawn on this page becomes pixels rather than PdfDocument's recorded drawing
		// commands; the real class always draws on PdfDocument's own page canvas.
		pageBitmap = Bitmap.createBitmap(width * SCALE, height * SCALE, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(pageBitmap);
		c.drawColor(Color.WHITE);
		c.scale(SCALE, SCALE);
		canvas = new CanvasWrapper(c);
	}

	public CanvasWrapper getCanvas() {
		if (canvas == null)
			throw new RuntimeException("StartPage should be called first.");
		return canvas;
	}

	public void FinishPage() {
		check();
		if (document != null) {
			if (page != null)
				document.finishPage(page);
			page = null;
		} else if (pageBitmap != null) {
			pages.add(toImagePage(pageBitmap, pageWidth, pageHeight));
			pageBitmap.recycle();
			pageBitmap = null;
		}
		canvas = null;
	}

	private static ImagePage toImagePage(Bitmap bmp, int width, int height) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] row = new int[w];
		byte[] rgb = new byte[w * 3];
		Deflater d = new Deflater(Deflater.BEST_SPEED);
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[65536];
		for (int y = 0; y < h; y++) {
			bmp.getPixels(row, 0, w, 0, y, w, 1);
			for (int x = 0; x < w; x++) {
				int c = row[x];
				rgb[x * 3] = (byte) Color.red(c);
				rgb[x * 3 + 1] = (byte) Color.green(c);
				rgb[x * 3 + 2] = (byte) Color.blue(c);
			}
			d.setInput(rgb);
			while (!d.needsInput()) {
				int n = d.deflate(buf);
				z.write(buf, 0, n);
			}
		}
		d.finish();
		while (!d.finished()) {
			int n = d.deflate(buf);
			z.write(buf, 0, n);
		}
		d.end();
		ImagePage p = new ImagePage();
		p.width = width;
		p.height = height;
		p.pixelWidth = w;
		p.pixelHeight = h;
		p.deflatedRgb = z.toByteArray();
		return p;
	}

	/**
	 * In bitmap mode this writes its own PDF with one full-page RGB image per page, so its text
	 * cannot be selected or searched; the real class always writes PdfDocument's output.
	 */
	public void WriteToStream(OutputStream out) throws IOException {
		check();
		if (document != null) {
			document.writeTo(out);
			return;
		}
		ArrayList<byte[]> objects = new ArrayList<byte[]>();
		objects.add(null);
		objects.add(null);
		StringBuilder kids = new StringBuilder();
		for (ImagePage p : pages) {
			ByteArrayOutputStream img = new ByteArrayOutputStream();
			img.write(ascii("<< /Type /XObject /Subtype /Image /Width " + p.pixelWidth + " /Height " + p.pixelHeight
					+ " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + p.deflatedRgb.length + " >>\nstream\n"));
			img.write(p.deflatedRgb);
			img.write(ascii("\nendstream"));
			objects.add(img.toByteArray());
			int imageObj = objects.size();
			String content = "q " + p.width + " 0 0 " + p.height + " 0 0 cm /Im0 Do Q\n";
			objects.add(ascii("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"));
			int contentObj = objects.size();
			objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + p.width + " " + p.height + "] /Resources << /XObject << /Im0 "
					+ imageObj + " 0 R >> /ProcSet [/PDF /ImageC] >> /Contents " + contentObj + " 0 R >>"));
			kids.append(objects.size()).append(" 0 R ");
		}
		objects.set(0, ascii("<< /Type /Catalog /Pages 2 0 R >>"));
		objects.set(1, ascii("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>"));
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		pdf.write(ascii("%PDF-1.4\n"));
		long[] offsets = new long[objects.size()];
		for (int i = 0; i < objects.size(); i++) {
			offsets[i] = pdf.size();
			pdf.write(ascii((i + 1) + " 0 obj\n"));
			pdf.write(objects.get(i));
			pdf.write(ascii("\nendobj\n"));
		}
		long xref = pdf.size();
		StringBuilder sb = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
		for (long off : offsets)
			sb.append(String.format("%010d 00000 n \n", off));
		sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		pdf.write(ascii(sb.toString()));
		pdf.writeTo(out);
		out.flush();
	}

	private static byte[] ascii(String s) {
		return s.getBytes(StandardCharsets.US_ASCII);
	}

	public void Close() {
		if (document != null)
			document.close();
		document = null;
		page = null;
		if (pageBitmap != null)
			pageBitmap.recycle();
		pageBitmap = null;
		pages.clear();
		canvas = null;
		initialized = false;
	}
}
