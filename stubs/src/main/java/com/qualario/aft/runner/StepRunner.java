package com.qualario.aft.runner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AFT host's part: runs the keyword steps of a tab-separated steps file (class,
 * method, arguments; "\n" in an argument is a newline), one instance per class, and prints each
 * result. A method is picked by name and argument count, an all-String one first; an argument for
 * an int parameter is parsed, and the last ones fill a trailing String... parameter. Reports go to
 * ./testReports, made before the first step.
 */
public class StepRunner {

	public static void main(String[] args) throws Exception {
		Files.createDirectories(Paths.get("testReports"));
		Map<String, Object> instances = new HashMap<>();
		int failed = 0;
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\t", -1);
			String[] texts = Arrays.stream(parts, 2, parts.length).map(v -> v.replace("\\n", "\n")).toArray(String[]::new);
			Class<?> type = Class.forName(parts[0]);
			Method method = find(type, parts[1], texts.length);
			Object[] values = arguments(method, texts);
			Object target = instances.get(parts[0]);
			if (target == null && !java.lang.reflect.Modifier.isStatic(method.getModifiers())) {
				target = type.getDeclaredConstructor().newInstance();
				instances.put(parts[0], target);
			}
			try {
				System.out.println(parts[1] + " -> " + method.invoke(target, values));
			} catch (InvocationTargetException e) {
				failed++;
				System.out.println(parts[1] + " -> FAILED: " + e.getCause());
			}
		}
		System.exit(failed == 0 ? 0 : 1);
	}

	private static Method find(Class<?> type, String name, int count) throws NoSuchMethodException {
		Method other = null;
		for (Method method : type.getMethods()) {
			if (!method.getName().equals(name)) {
				continue;
			}
			Class<?>[] types = method.getParameterTypes();
			if (types.length == count && Arrays.stream(types).allMatch(String.class::equals)) {
				return method;
			}
			int last = types.length - 1;
			boolean varargs = method.isVarArgs() && types[last] == String[].class;
			boolean simple = Arrays.stream(types, 0, varargs ? last : types.length)
					.allMatch(t -> t == String.class || t == int.class);
			if (other == null && simple && (types.length == count || varargs && count >= last)) {
				other = method;
			}
		}
		if (other == null) {
			throw new NoSuchMethodException(type.getName() + "." + name + " with " + count + " arguments");
		}
		return other;
	}

	private static Object[] arguments(Method method, String[] texts) {
		Class<?>[] types = method.getParameterTypes();
		Object[] values = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i] == String[].class && method.isVarArgs() && i == types.length - 1) {
				values[i] = Arrays.copyOfRange(texts, i, texts.length);
			} else if (types[i] == int.class) {
				values[i] = Integer.parseInt(texts[i]);
			} else {
				values[i] = texts[i];
			}
		}
		return values;
	}
}
