package com.misalia.fringe_translator;

/**
 * Shows the about page from app assets, in the manner of Contact.
 */
public class About extends Contact {

	@Override
	protected String page() {
		return "about.html";
	}
}
