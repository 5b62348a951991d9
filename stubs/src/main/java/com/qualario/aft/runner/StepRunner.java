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
 * method, String arguments; "\n" in an argument is a newline), one instance per class, and prints
 * each result.
 */
public class StepRunner {

	public static void main(String[] args) throws Exception {
		Map<String, Object> instances = new HashMap<>();
		int failed = 0;
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\t", -1);
			Object[] values = Arrays.stream(parts, 2, parts.length).map(v -> v.replace("\\n", "\n")).toArray();
			Class<?> type = Class.forName(parts[0]);
			Method method = find(type, parts[1], values.length);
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
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == count
					&& Arrays.stream(method.getParameterTypes()).allMatch(String.class::equals)) {
				return method;
			}
		}
		throw new NoSuchMethodException(type.getName() + "." + name + " with " + count + " String arguments");
	}
}
