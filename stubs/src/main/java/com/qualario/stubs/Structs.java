package com.qualario.stubs;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Helpers of the stand-in servers for CORBA-style structs (classes with public fields): builds them
 * from the tester's JSON data, where an object's keys are field names and a plain string stands for
 * an identifier struct, and copies them deeply with every null field filled, so that no result
 * holds null or shares state with the server.
 */
public final class Structs {

	private Structs() {
	}

	private static final ContainerFactory ORDERED = new ContainerFactory() {
		@Override
		public Map<String, Object> createObjectContainer() {
			return new LinkedHashMap<>();
		}

		@Override
		public List<Object> creatArrayContainer() {
			return new ArrayList<>();
		}
	};

	/**
	 * Reads a JSON data file named by a system property; objects keep the order of their keys.
	 */
	public static Map<String, Object> readData(String property) {
		String file = System.getProperty(property);
		if (file == null) {
			throw new IllegalStateException("Set -D" + property + "=<data file> to start the stand-in server");
		}
		return readFile(file);
	}

	/**
	 * Reads a JSON data file; objects keep the order of their keys.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> readFile(String file) {
		try (Reader reader = new FileReader(file)) {
			return (Map<String, Object>) new JSONParser().parse(reader, ORDERED);
		} catch (IOException | ParseException e) {
			throw new IllegalStateException("Cannot read " + file + ": " + e, e);
		}
	}

	/**
	 * @return the value of type built from JSON, null for a missing value
	 */
	@SuppressWarnings("unchecked")
	public static <T> T fromJson(Object json, Class<T> type) {
		try {
			if (json == null) {
				return null;
			}
			if (type == String.class) {
				return (T) String.valueOf(json);
			}
			if (type == int.class || type == Integer.class) {
				return (T) Integer.valueOf(((Number) json).intValue());
			}
			if (type == long.class) {
				return (T) Long.valueOf(((Number) json).longValue());
			}
			if (type == double.class) {
				return (T) Double.valueOf(((Number) json).doubleValue());
			}
			if (type == boolean.class) {
				return (T) json;
			}
			if (type.isArray()) {
				List<?> items = (List<?>) json;
				Object array = Array.newInstance(type.getComponentType(), items.size());
				for (int i = 0; i < items.size(); i++) {
					Array.set(array, i, fromJson(items.get(i), type.getComponentType()));
				}
				return (T) array;
			}
			T value = type.getDeclaredConstructor().newInstance();
			if (json instanceof String) {
				type.getField("identifier").set(value, json);
				return value;
			}
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) json).entrySet()) {
				Field field = type.getField(entry.getKey());
				field.set(value, fromJson(entry.getValue(), field.getType()));
			}
			return value;
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IllegalArgumentException("Data " + json + " does not fit " + type.getSimpleName() + ": " + e, e);
		}
	}

	/**
	 * @return a deep copy of value with every null field, array element or value filled
	 */
	@SuppressWarnings("unchecked")
	public static <T> T copy(T value, Class<T> type) {
		try {
			if (type.isPrimitive() || type == String.class && value != null || type.getName().equals("org.omg.CORBA.Any") && value != null) {
				return value;
			}
			if (type == String.class) {
				return (T) "";
			}
			if (type.getName().equals("org.omg.CORBA.Any")) {
				return (T) org.omg.CORBA.ORB.init().create_any();
			}
			if (type.isArray()) {
				int length = value == null ? 0 : Array.getLength(value);
				Object array = Array.newInstance(type.getComponentType(), length);
				for (int i = 0; i < length; i++) {
					Array.set(array, i, copy(Array.get(value, i), (Class<Object>) type.getComponentType()));
				}
				return (T) array;
			}
			T copy = type.getDeclaredConstructor().newInstance();
			for (Field field : type.getFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !(value == null && field.getType().isPrimitive())) {
					field.set(copy, copy(value == null ? null : field.get(value), (Class<Object>) field.getType()));
				}
			}
			return copy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return a deep copy of value, with every null filled
	 */
	@SuppressWarnings("unchecked")
	public static <T> T copy(T value) {
		return copy(value, (Class<T>) value.getClass());
	}
}
