package com.camline.space.api;

import com.qualario.stubs.Structs;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * Stand-in for the SPC server: one in-memory server per JVM, started from the JSON data file that
 * the client properties file names in its key space.data (see README). Its objects (sources, LDSes,
 * folders, channels, samples, event folders) are handed out as live handles; configs are copies,
 * written back with setConfig. Every exception carries a message.
 */
public class StandInSpace {

	private static StandInSpace server;

	final List<Source> sources = new ArrayList<>();

	final List<EventFolder> eventFolders = new ArrayList<>();

	final CustomerField[] customerFields;

	final Valuation[] valuations;

	final MailTemplate[] prerunTemplates;

	final MailTemplate[] violationTemplates;

	private long nextId = 1;

	/**
	 * @return the server of this JVM, started from the data file the client properties name
	 */
	static synchronized StandInSpace start(String propertiesFile) throws CommunicationException {
		if (server == null) {
			Properties properties = new Properties();
			try (Reader reader = new FileReader(propertiesFile)) {
				properties.load(reader);
			} catch (IOException e) {
				throw new CommunicationException("Cannot read the SPC client properties " + propertiesFile + ": " + e.getMessage());
			}
			String data = properties.getProperty("space.data");
			if (data == null) {
				throw new CommunicationException(propertiesFile + " names no space.data file");
			}
			server = new StandInSpace(Structs.readFile(data.trim()));
		}
		return server;
	}

	static synchronized StandInSpace server() throws CommunicationException {
		if (server == null) {
			throw new CommunicationException("No SPC session was opened");
		}
		return server;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> json, String key) {
		return json.get(key) == null ? new ArrayList<>() : (List<Object>) json.get(key);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object json) {
		return (Map<String, Object>) json;
	}

	private static String text(Map<String, Object> json, String key) {
		return json.get(key) == null ? "" : String.valueOf(json.get(key));
	}

	private static double number(Object value) {
		return ((Number) value).doubleValue();
	}

	private StandInSpace(Map<String, Object> data) {
		for (Object json : list(data, "eventFolders")) {
			EventFolder folder = new EventFolder(text(map(json), "name"));
			folder.correctiveActions.addAll(events(map(json), "correctiveActions"));
			folder.alarms.addAll(events(map(json), "alarms"));
			folder.tsgs.addAll(events(map(json), "tsgs"));
			eventFolders.add(folder);
		}
		customerFields = list(data, "customerFields").stream().map(name -> field(String.valueOf(name), "")).toArray(CustomerField[]::new);
		valuations = list(data, "valuations").stream().map(name -> valuation(String.valueOf(name), new ArrayList<>())).toArray(Valuation[]::new);
		Map<String, Object> templates = data.get("mailTemplates") == null ? Collections.emptyMap() : map(data.get("mailTemplates"));
		prerunTemplates = list(templates, "prerun").stream().map(name -> new MailTemplate()).toArray(MailTemplate[]::new);
		violationTemplates = list(templates, "violation").stream().map(name -> new MailTemplate()).toArray(MailTemplate[]::new);
		for (Object json : list(data, "sources")) {
			Source source = new Source(text(map(json), "name"));
			for (Object ldsJson : list(map(json), "ldses")) {
				source.ldses.add(lds(source, map(ldsJson)));
			}
			sources.add(source);
		}
	}

	private List<Event> events(Map<String, Object> json, String key) {
		List<Event> events = new ArrayList<>();
		for (Object name : list(json, key)) {
			events.add(new Event(nextId++, String.valueOf(name)));
		}
		return events;
	}

	private Lds lds(Source source, Map<String, Object> json) {
		LDSConfig config = source.getLDSDefaultConfig();
		config.name = text(json, "name");
		config.description = text(json, "description");
		List<Object> extractors = list(json, "extractorKeys");
		config.extractorKeys = new ExtractorKey[extractors.size()];
		for (int i = 0; i < extractors.size(); i++) {
			config.extractorKeys[i] = new ExtractorKey(i + 1, String.valueOf(extractors.get(i)), "", "N");
		}
		List<Object> dataKeys = list(json, "dataKeys");
		config.dataKeys = new DataKey[dataKeys.size()];
		for (int i = 0; i < dataKeys.size(); i++) {
			config.dataKeys[i] = new DataKey(i + 1, String.valueOf(dataKeys.get(i)), "");
		}
		Lds lds = new Lds(source, config);
		for (Object folder : list(json, "ldsFolders")) {
			lds.ldsFolders.add(ldsFolder(map(folder), lds.ldsFolders));
		}
		for (Object folder : list(json, "folders")) {
			lds.folders.add(orgFolder(map(folder)));
		}
		return lds;
	}

	private OrgFolder orgFolder(Map<String, Object> json) {
		OrgFolder folder = new OrgFolder(nextId++, text(json, "name"));
		for (Object child : list(json, "folders")) {
			folder.folders.add(orgFolder(map(child)));
		}
		for (Object child : list(json, "ldsFolders")) {
			folder.ldsFolders.add(ldsFolder(map(child), folder.ldsFolders));
		}
		return folder;
	}

	private LdsFolder ldsFolder(Map<String, Object> json, List<LdsFolder> owner) {
		LdsFolder folder = new LdsFolder(text(json, "name"), owner);
		for (Object channel : list(json, "channels")) {
			folder.channels.add(channel(map(channel), folder));
		}
		return folder;
	}

	private Channel channel(Map<String, Object> json, LdsFolder folder) {
		Channel channel = new Channel(folder, text(json, "name"));
		channel.description = text(json, "description");
		channel.unit = text(json, "unit");
		List<Object> limits = list(json, "controlLimits");
		for (int i = 0; i < limits.size(); i++) {
			channel.limits.limitValues[i] = number(limits.get(i));
		}
		Map<String, Object> fields = json.get("customerFields") == null ? Collections.emptyMap() : map(json.get("customerFields"));
		channel.customerFields = fields.entrySet().stream().map(field -> field(field.getKey(), field.getValue())).toArray(CustomerField[]::new);
		List<Valuation> attached = new ArrayList<>();
		for (Object valuation : list(json, "valuations")) {
			List<ValuationEventIdentifier> events = new ArrayList<>();
			for (Object name : list(map(valuation), "events")) {
				events.add(new ValuationEventIdentifier(event(String.valueOf(name))));
			}
			attached.add(valuation(text(map(valuation), "name"), events));
		}
		channel.valuations = attached.toArray(new Valuation[0]);
		for (Object sample : list(json, "samples")) {
			channel.samples.add(sample(map(sample), channel));
		}
		for (Object ckc : list(json, "ckcs")) {
			Ckc check = new Ckc();
			for (Object sample : list(map(ckc), "samples")) {
				check.samples.add(sample(map(sample), channel));
			}
			channel.ckcs.add(check);
		}
		return channel;
	}

	private Sample sample(Map<String, Object> json, Channel channel) {
		Sample sample = new Sample(channel);
		try {
			sample.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(json, "time"));
		} catch (ParseException e) {
			throw new IllegalArgumentException("Sample time must be yyyy-MM-dd HH:mm:ss: " + json.get("time"), e);
		}
		sample.raws = list(json, "raws").stream().map(value -> {
			RawValue raw = new RawValue();
			raw.value = number(value);
			return raw;
		}).toArray(RawValue[]::new);
		Map<String, Object> statistics = json.get("statistics") == null ? Collections.emptyMap() : map(json.get("statistics"));
		sample.statistics.mean = number(statistics.getOrDefault("mean", 0));
		sample.statistics.max = number(statistics.getOrDefault("max", 0));
		sample.statistics.min = number(statistics.getOrDefault("min", 0));
		sample.statistics.median = number(statistics.getOrDefault("median", 0));
		sample.statistics.sigma = number(statistics.getOrDefault("sigma", 0));
		sample.statistics.sampleSize = (int) number(statistics.getOrDefault("sampleSize", sample.raws.length));
		Map<String, Object> spec = json.get("specLimits") == null ? Collections.emptyMap() : map(json.get("specLimits"));
		String[] names = { "upper", "target", "lower" };
		for (int i = 0; i < names.length; i++) {
			sample.spec.limitEnabled[i] = spec.get(names[i]) != null;
			sample.spec.limitValues[i] = spec.get(names[i]) == null ? 0 : number(spec.get(names[i]));
		}
		sample.extractorKeys = list(json, "extractorKeys").stream().map(String::valueOf).toArray(String[]::new);
		sample.dataKeys = list(json, "dataKeys").stream().map(String::valueOf).toArray(String[]::new);
		sample.externalComment = text(json, "externalComment");
		sample.internalComment = text(json, "internalComment");
		sample.attributes = list(json, "attributes").stream().map(type -> {
			AttributiveValue value = new AttributiveValue();
			value.type = String.valueOf(type);
			return value;
		}).toArray(AttributiveValue[]::new);
		for (Object chartJson : list(json, "charts")) {
			Chart chart = new Chart(text(map(chartJson), "name"));
			for (Object violationJson : list(map(chartJson), "violations")) {
				SampleViolation violation = new SampleViolation();
				violation.text = text(map(violationJson), "text");
				violation.comment = text(map(violationJson), "comment");
				chart.violations.add(violation);
			}
			sample.charts.add(chart);
		}
		return sample;
	}

	private Event event(String name) {
		for (EventFolder folder : eventFolders) {
			for (List<Event> events : List.of(folder.alarms, folder.correctiveActions, folder.tsgs)) {
				for (Event event : events) {
					if (event.name.equalsIgnoreCase(name)) {
						return event;
					}
				}
			}
		}
		throw new IllegalArgumentException("No alarm, corrective action or TSG named " + name);
	}

	private static CustomerField field(String name, Object value) {
		CustomerField field = new CustomerField();
		field.name = name;
		field.value = value;
		return field;
	}

	private static Valuation valuation(String name, List<ValuationEventIdentifier> events) {
		Valuation valuation = new Valuation();
		valuation.name = name;
		valuation.attachedValuationEvents = events.toArray(new ValuationEventIdentifier[0]);
		return valuation;
	}

	static CustomerField[] copy(CustomerField[] fields) {
		CustomerField[] copy = new CustomerField[fields == null ? 0 : fields.length];
		for (int i = 0; i < copy.length; i++) {
			copy[i] = field(fields[i].name, fields[i].value);
		}
		return copy;
	}

	static Valuation[] copy(Valuation[] valuations) {
		Valuation[] copy = new Valuation[valuations == null ? 0 : valuations.length];
		for (int i = 0; i < copy.length; i++) {
			ValuationEventIdentifier[] events = valuations[i].attachedValuationEvents;
			copy[i] = valuation(valuations[i].name, events == null ? new ArrayList<>() : List.of(events));
			copy[i].commentRequired = valuations[i].commentRequired;
		}
		return copy;
	}

	private static ControlLimitsConfig copy(ControlLimitsConfig limits) {
		ControlLimitsConfig copy = new ControlLimitsConfig();
		copy.globalLimitsEnabled = limits.globalLimitsEnabled;
		copy.limitValues = limits.limitValues.clone();
		return copy;
	}

	private static LDSConfig copy(LDSConfig config) {
		LDSConfig copy = new LDSConfig();
		copy.name = config.name;
		copy.description = config.description;
		copy.dataKeys = config.dataKeys == null ? new DataKey[0] : config.dataKeys.clone();
		copy.extractorKeys = config.extractorKeys == null ? new ExtractorKey[0] : config.extractorKeys.clone();
		copy.prerunConfig = new LDSPrerunConfig();
		copy.prerunConfig.template = config.prerunConfig == null ? null : config.prerunConfig.template;
		copy.settingsConfig = new LDSSettingsConfig();
		if (config.settingsConfig != null) {
			copy.settingsConfig.violationTemplate = config.settingsConfig.violationTemplate;
			copy.settingsConfig.calcParamTemplate = config.settingsConfig.calcParamTemplate;
			copy.settingsConfig.autoCreateCkc = config.settingsConfig.autoCreateCkc;
		}
		copy.statisticalConfig = config.statisticalConfig;
		copy.visualChartConfig = config.visualChartConfig;
		return copy;
	}

	/**
	 * @return the items whose name matches pattern, ignoring case; * stands for any text
	 */
	private static <T> List<T> named(List<T> items, Function<T, String> name, String pattern) {
		Pattern regex = Pattern.compile(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
		List<T> found = new ArrayList<>();
		for (T item : items) {
			if (regex.matcher(name.apply(item)).matches()) {
				found.add(item);
			}
		}
		return found;
	}

	private static ISample[] select(List<Sample> samples, Date from, Date to, int first, int count, boolean ascending) {
		List<Sample> selected = new ArrayList<>();
		for (Sample sample : samples) {
			if ((from == null || !sample.time.before(from)) && (to == null || !sample.time.after(to))) {
				selected.add(sample);
			}
		}
		Comparator<Sample> byTime = Comparator.comparing(sample -> sample.time);
		selected.sort(ascending ? byTime : byTime.reversed());
		int end = count > 0 ? Math.min(selected.size(), first + count) : selected.size();
		return selected.subList(Math.min(first, end), end).toArray(new ISample[0]);
	}

	/**
	 * A session on this server; terminated sessions refuse every call.
	 */
	final class Session implements ISpaceAPISession {

		private boolean terminated;

		private void check() throws CommunicationException {
			if (terminated) {
				throw new CommunicationException("The SPC session is terminated");
			}
		}

		@Override
		public boolean isTerminated() {
			return terminated;
		}

		@Override
		public void terminate() {
			terminated = true;
		}

		@Override
		public ILDS[] getAllLDSesNamed(String pattern) throws CommunicationException {
			check();
			List<Lds> all = new ArrayList<>();
			sources.forEach(source -> all.addAll(source.ldses));
			return named(all, lds -> lds.config.name, pattern).toArray(new ILDS[0]);
		}

		@Override
		public ISource[] getAllSources() throws CommunicationException {
			check();
			return sources.toArray(new ISource[0]);
		}

		@Override
		public SourceConfig getSourceDefaultConfig() throws CommunicationException {
			check();
			return new SourceConfig();
		}

		@Override
		public ISource createSource(SourceConfig config) throws CommunicationException, ServerException {
			check();
			if (!named(sources, source -> source.name, config.name).isEmpty()) {
				throw new ServerException("A source named " + config.name + " exists already");
			}
			Source source = new Source(config.name);
			sources.add(source);
			return source;
		}

		@Override
		public IEventFolder[] getAllEventFolders() throws CommunicationException {
			check();
			return eventFolders.toArray(new IEventFolder[0]);
		}

		@Override
		public ICorrectiveAction[] getAllCorrectiveActions() throws CommunicationException {
			check();
			List<Event> all = new ArrayList<>();
			eventFolders.forEach(folder -> all.addAll(folder.correctiveActions));
			return all.toArray(new ICorrectiveAction[0]);
		}
	}

	final class Source implements ISource {

		final String name;

		final List<Lds> ldses = new ArrayList<>();

		Source(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public ILDS[] getAllLDSes() {
			return ldses.toArray(new ILDS[0]);
		}

		@Override
		public ILDS[] getAllLDSNamed(String pattern) {
			return named(ldses, lds -> lds.config.name, pattern).toArray(new ILDS[0]);
		}

		@Override
		public LDSConfig getLDSDefaultConfig() {
			LDSConfig config = new LDSConfig();
			config.prerunConfig = new LDSPrerunConfig();
			config.settingsConfig = new LDSSettingsConfig();
			config.statisticalConfig = new StatisticalConfig();
			config.visualChartConfig = new VisualChartConfig();
			return config;
		}

		@Override
		public ILDS createLDS(int id, LDSConfig config) throws ServerException {
			if (!named(ldses, lds -> lds.config.name, config.name).isEmpty()) {
				throw new ServerException("An LDS named " + config.name + " exists already in " + name);
			}
			Lds lds = new Lds(this, copy(config));
			ldses.add(lds);
			return lds;
		}
	}

	final class Lds implements ILDS {

		final Source parent;

		final LDSConfig config;

		final List<OrgFolder> folders = new ArrayList<>();

		final List<LdsFolder> ldsFolders = new ArrayList<>();

		Lds(Source parent, LDSConfig config) {
			this.parent = parent;
			this.config = config;
		}

		@Override
		public LDSConfig getConfig() {
			return copy(config);
		}

		@Override
		public ISource getParent() {
			return parent;
		}

		@Override
		public IOrganizationalFolder[] getAllOrganizationalFoldersNamed(String pattern) {
			return named(folders, folder -> folder.name, pattern).toArray(new IOrganizationalFolder[0]);
		}

		@Override
		public ILDSFolder[] getAllLDSFoldersNamed(String pattern) {
			return named(ldsFolders, folder -> folder.name, pattern).toArray(new ILDSFolder[0]);
		}

		@Override
		public ISpecChannel[] getAllSpecChannelsNamed(String pattern) {
			List<Channel> all = new ArrayList<>();
			ldsFolders.forEach(folder -> all.addAll(folder.channels));
			folders.forEach(folder -> folder.collect(all));
			return named(all, channel -> channel.name, pattern).toArray(new ISpecChannel[0]);
		}

		@Override
		public LDSFolderConfig getLDSFolderDefaultConfig() {
			return new LDSFolderConfig();
		}

		@Override
		public ILDSFolder createLDSFolder(LDSFolderConfig folderConfig) {
			LdsFolder folder = new LdsFolder(folderConfig.name, ldsFolders);
			ldsFolders.add(folder);
			return folder;
		}
	}

	final class OrgFolder implements IOrganizationalFolder {

		final long id;

		final String name;

		final List<OrgFolder> folders = new ArrayList<>();

		final List<LdsFolder> ldsFolders = new ArrayList<>();

		OrgFolder(long id, String name) {
			this.id = id;
			this.name = name;
		}

		void collect(List<Channel> channels) {
			ldsFolders.forEach(folder -> channels.addAll(folder.channels));
			folders.forEach(folder -> folder.collect(channels));
		}

		@Override
		public long getId() {
			return id;
		}

		@Override
		public IOrganizationalFolder[] getAllOrganizationalFoldersNamed(String pattern) {
			return named(folders, folder -> folder.name, pattern).toArray(new IOrganizationalFolder[0]);
		}

		@Override
		public ILDSFolder[] getAllLDSFolders() {
			return ldsFolders.toArray(new ILDSFolder[0]);
		}

		@Override
		public ILDSFolder[] getAllLDSFoldersNamed(String pattern) {
			return named(ldsFolders, folder -> folder.name, pattern).toArray(new ILDSFolder[0]);
		}
	}

	final class LdsFolder implements ILDSFolder {

		final String name;

		final List<LdsFolder> owner;

		final List<Channel> channels = new ArrayList<>();

		LdsFolder(String name, List<LdsFolder> owner) {
			this.name = name;
			this.owner = owner;
		}

		@Override
		public ISPCChannel[] getAllSPCChannels() {
			return channels.toArray(new ISPCChannel[0]);
		}

		@Override
		public ISPCChannel createSPCChannel(SPCChannelConfig config) {
			Channel channel = new Channel(this, config.name);
			channel.setConfig(config, "created", false);
			channels.add(channel);
			return channel;
		}

		@Override
		public void delete() {
			owner.remove(this);
		}
	}

	final class Channel implements ISPCChannel {

		final LdsFolder folder;

		final String name;

		String description = "";

		String unit = "";

		ControlLimitsConfig limits = new ControlLimitsConfig();

		CustomerField[] customerFields = new CustomerField[0];

		Valuation[] valuations = new Valuation[0];

		final List<Sample> samples = new ArrayList<>();

		final List<Ckc> ckcs = new ArrayList<>();

		Channel(LdsFolder folder, String name) {
			this.folder = folder;
			this.name = name;
			limits.limitValues = new double[27];
		}

		@Override
		public String getParameterUnit() {
			return unit;
		}

		@Override
		public SPCChannelConfig getConfig() {
			SPCChannelConfig config = new SPCChannelConfig();
			config.name = name;
			config.description = description;
			config.controlLimitsConfig = copy(limits);
			config.attachedCustomerFields = copy(customerFields);
			config.attachedValuations = copy(valuations);
			return config;
		}

		@Override
		public void setConfig(SPCChannelConfig config, String comment, boolean recalculate) {
			description = config.description;
			limits = copy(config.controlLimitsConfig);
			customerFields = copy(config.attachedCustomerFields);
			valuations = copy(config.attachedValuations);
		}

		@Override
		public ICKC[] getAllCKCs() {
			return ckcs.toArray(new ICKC[0]);
		}

		@Override
		public ISample[] getSamples(Date from, Date to, int first, int count, boolean ascending) {
			return select(samples, from, to, first, count, ascending);
		}

		@Override
		public void delete() {
			folder.channels.remove(this);
		}

		@Override
		public void delete(boolean withSamples, boolean withCKCs) {
			delete();
		}
	}

	final class Ckc implements ICKC {

		final List<Sample> samples = new ArrayList<>();

		@Override
		public ISample[] getSamples(Date from, Date to, int first, int count, boolean ascending) {
			return select(samples, from, to, first, count, ascending);
		}
	}

	static final class Chart implements IChart {

		final String name;

		final List<SampleViolation> violations = new ArrayList<>();

		final List<String> correctiveActions = new ArrayList<>();

		Chart(String name) {
			this.name = name;
		}
	}

	final class Sample implements ISample {

		final Channel channel;

		Date time;

		final List<Chart> charts = new ArrayList<>();

		final SampleStatistics statistics = new SampleStatistics();

		final SpecificationLimits spec = new SpecificationLimits();

		RawValue[] raws;

		String[] extractorKeys;

		String[] dataKeys;

		String externalComment;

		String internalComment;

		AttributiveValue[] attributes;

		Sample(Channel channel) {
			this.channel = channel;
			spec.limitEnabled = new boolean[3];
			spec.limitValues = new double[3];
		}

		private Chart violated(IChart chart) throws ServerException {
			if (!charts.contains(chart)) {
				throw new ServerException("The chart is not one of this sample's charts");
			}
			if (((Chart) chart).violations.isEmpty()) {
				throw new ServerException("Chart " + ((Chart) chart).name + " of this sample has no violation");
			}
			return (Chart) chart;
		}

		@Override
		public IChart[] getCharts() {
			return charts.toArray(new IChart[0]);
		}

		@Override
		public SampleStatistics getStatistics() {
			return statistics;
		}

		@Override
		public ControlLimitsConfig getLimits(IChart chart) {
			return copy(channel.limits);
		}

		@Override
		public SpecificationLimits getSpecifications() {
			return spec;
		}

		@Override
		public SampleViolation[] getViolations(IChart chart) {
			return ((Chart) chart).violations.stream().map(violation -> {
				SampleViolation copy = new SampleViolation();
				copy.text = violation.text;
				copy.comment = violation.comment;
				return copy;
			}).toArray(SampleViolation[]::new);
		}

		@Override
		public RawValue[] getRaws() {
			return raws.clone();
		}

		@Override
		public String getExternalComment() {
			return externalComment;
		}

		@Override
		public String getInternalComment() {
			return internalComment;
		}

		@Override
		public String[] getExtractorKeys() {
			return extractorKeys.clone();
		}

		@Override
		public String[] getDataKeys() {
			return dataKeys.clone();
		}

		@Override
		public AttributiveValue[] getAttributes() {
			return attributes.clone();
		}

		@Override
		public void assignCorrectiveAction(IChart chart, ICorrectiveAction correctiveAction, String comment) throws ServerException {
			violated(chart).correctiveActions.add(((Event) correctiveAction).name);
		}

		@Override
		public void appendViolationComment(IChart chart, String comment) throws ServerException {
			for (SampleViolation violation : violated(chart).violations) {
				violation.comment = violation.comment.isEmpty() ? comment : violation.comment + "\n" + comment;
			}
		}
	}

	/**
	 * An alarm, corrective action or TSG.
	 */
	static final class Event implements IAlarm, ICorrectiveAction, ITSG {

		final long id;

		final String name;

		String[] attributes = new String[0];

		Event(long id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public CorrectiveActionConfig getConfig() {
			CorrectiveActionConfig config = new CorrectiveActionConfig();
			config.name = name;
			config.attributes = attributes.clone();
			return config;
		}

		@Override
		public void setConfig(CorrectiveActionConfig config) {
			attributes = config.attributes == null ? new String[0] : config.attributes.clone();
		}
	}

	static final class EventFolder implements IEventFolder {

		final String name;

		final List<Event> alarms = new ArrayList<>();

		final List<Event> correctiveActions = new ArrayList<>();

		final List<Event> tsgs = new ArrayList<>();

		EventFolder(String name) {
			this.name = name;
		}

		@Override
		public EventConfig getConfig() {
			EventConfig config = new EventConfig();
			config.name = name;
			return config;
		}

		@Override
		public IAlarm[] getAllAlarms() {
			return alarms.toArray(new IAlarm[0]);
		}

		@Override
		public ICorrectiveAction[] getAllCorrectiveActions() {
			return correctiveActions.toArray(new ICorrectiveAction[0]);
		}

		@Override
		public ITSG[] getAllTSGs() {
			return tsgs.toArray(new ITSG[0]);
		}
	}
}
