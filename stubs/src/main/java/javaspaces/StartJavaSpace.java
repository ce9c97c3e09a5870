/*
 * Stand-in (stubs/): the start of the JavaSpaces service that the notification evaluation code
 * uses: Apache River's lookup service (reggie) and JavaSpace (outrigger), both transient, in this
 * process, with unicast discovery on 127.0.0.1:4160 (javaspaces/*.config). River's own service
 * starter needs activation, which Java 17 no longer has, so both are built directly. Run it with
 * --patch-module java.rmi=stubs/target/rmi-patch --add-exports java.rmi/java.rmi.activation=ALL-UNNAMED
 * (README, "JavaSpace").
 */
package javaspaces;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import com.sun.jini.start.LifeCycle;

public class StartJavaSpace
{
	private static final List<Object> services = new ArrayList<Object>();

	public static void main(String[] args) throws Exception
	{
		start("com.sun.jini.reggie.TransientRegistrarImpl", "javaspaces/reggie.config");
		start("com.sun.jini.outrigger.TransientOutriggerImpl", "javaspaces/outrigger.config");
		System.out.println("JavaSpace started, lookup at jini://127.0.0.1:4160");
		synchronized (services) {
			services.wait();
		}
	}

	private static void start(String className, String config) throws Exception
	{
		Constructor<?> c = Class.forName(className).getDeclaredConstructor(String[].class, LifeCycle.class);
		c.setAccessible(true);
		String url = StartJavaSpace.class.getClassLoader().getResource(config).toString();
		services.add(c.newInstance(new String[] {url}, null));
	}
}
