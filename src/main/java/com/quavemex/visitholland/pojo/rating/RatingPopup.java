/*
 * Holds the content and button texts of a rating prompt, with equality based on text and link.
 */
package com.quavemex.visitholland.pojo.rating;

public class RatingPopup {
	public int open;
	public String title;
	public String text;
	public String link;
	public String btn1_text;
	public String btn2_text;

	@Override
	public boolean equals(Object o) {
		// Ignores open, title and button texts; the other popup's text and link must be non-null.
		return o instanceof RatingPopup && ((RatingPopup) o).text.equals(this.text) && ((RatingPopup) o).link.equals(this.link);
	}

}
