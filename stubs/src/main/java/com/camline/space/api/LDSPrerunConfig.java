package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class LDSPrerunConfig {
	MailTemplate template;

	public LDSPrerunConfig() {
	}

	public void setTemplate(MailTemplate template) {
		this.template = template;
	}
}
