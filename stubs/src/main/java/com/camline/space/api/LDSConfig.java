/*
 * Keeps an LDS configuration in plain fields with getters and setters; the key-name methods map
 * each key array to its names, and both static template lookups return clones of server-held
 * arrays.
 */
package com.camline.space.api;

/**
 * Stand-in for a data class of the SPC server client API, written from Space's calls; see README.
 */
public class LDSConfig {
	String name;
	String description;
	DataKey[] dataKeys;
	ExtractorKey[] extractorKeys;
	LDSPrerunConfig prerunConfig;
	LDSSettingsConfig settingsConfig;
	StatisticalConfig statisticalConfig;
	VisualChartConfig visualChartConfig;

	public LDSConfig() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDataKeys(DataKey[] dataKeys) {
		this.dataKeys = dataKeys;
	}

	public void setExtractorKeys(ExtractorKey[] extractorKeys) {
		this.extractorKeys = extractorKeys;
	}

	public LDSPrerunConfig getPrerunConfig() {
		return prerunConfig;
	}

	public void setPrerunConfig(LDSPrerunConfig prerunConfig) {
		this.prerunConfig = prerunConfig;
	}

	public LDSSettingsConfig getSettingsConfig() {
		return settingsConfig;
	}

	public void setSettingsConfig(LDSSettingsConfig settingsConfig) {
		this.settingsConfig = settingsConfig;
	}

	public void setStatisticalConfig(StatisticalConfig statisticalConfig) {
		this.statisticalConfig = statisticalConfig;
	}

	public VisualChartConfig getVisualChartConfig() {
		return visualChartConfig;
	}

	public void setVisualChartConfig(VisualChartConfig visualChartConfig) {
		this.visualChartConfig = visualChartConfig;
	}

	public String[] getExtractorKeyNames() {
		String[] names = new String[extractorKeys.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = extractorKeys[i].getName();
		}
		return names;
	}

	public String[] getDataKeyNames() {
		String[] names = new String[dataKeys.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = dataKeys[i].getName();
		}
		return names;
	}

	public static MailTemplate[] getAllPrerunTemplates(int type) throws CommunicationException, ServerException {
		return StandInSpace.server().prerunTemplates.clone();
	}

	public static MailTemplate[] getAllViolationTemplates(int type) throws CommunicationException, ServerException {
		return StandInSpace.server().violationTemplates.clone();
	}
}
