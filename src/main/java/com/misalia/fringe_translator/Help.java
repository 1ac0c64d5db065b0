package com.misalia.fringe_translator;

/**
 * Shows the help page from app assets, in the manner of Contact.
 */
public class Help extends Contact {

	@Override
	protected String page() {
		return "help.html";
	}
}
