// Stand-in for the PDFWriter library: the names of PDF's standard fonts and encodings.
package com.rootsoft.pdfwriter;

public class StandardFonts {
	public static final String SUBTYPE_TYPE1 = "Type1";
	public static final String FONT_COURIER = "Courier";
	public static final String FONT_COURIER_BOLD = "Courier-Bold";
	public static final String FONT_HELVETICA = "Helvetica";
	public static final String FONT_HELVETICA_BOLD = "Helvetica-Bold";
	public static final String FONT_TIMES_ROMAN = "Times-Roman";
	public static final String FONT_TIMES_BOLD = "Times-Bold";
	public static final String ENCODING_WIN_ANSI = "WinAnsiEncoding";
	public static final String ENCODING_MAC_ROMAN = "MacRomanEncoding";
}
