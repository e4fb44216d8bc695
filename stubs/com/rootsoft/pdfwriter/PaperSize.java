// Stand-in for the PDFWriter library: paper sizes in points.
package com.rootsoft.pdfwriter;

public class PaperSize {
	public static final String A4_WIDTH = "595";
	public static final String A4_HEIGHT = "842";
	public static final String LETTER_WIDTH = "612";
	public static final String LETTER_HEIGHT = "792";
	public static final String LEGAL_WIDTH = "612";
	public static final String LEGAL_HEIGHT = "1008";
}
