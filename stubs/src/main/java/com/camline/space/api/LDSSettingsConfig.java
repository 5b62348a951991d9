package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class LDSSettingsConfig {
	MailTemplate violationTemplate;
	MailTemplate calcParamTemplate;
	boolean autoCreateCkc;

	public LDSSettingsConfig() {
	}

	public MailTemplate getViolationTemplate() {
		return violationTemplate;
	}

	public void setViolationTemplate(MailTemplate violationTemplate) {
		this.violationTemplate = violationTemplate;
	}

	public void setCalcParamTemplate(MailTemplate calcParamTemplate) {
		this.calcParamTemplate = calcParamTemplate;
	}

	public void setAutoCreateCkc(boolean autoCreateCkc) {
		this.autoCreateCkc = autoCreateCkc;
	}
}
