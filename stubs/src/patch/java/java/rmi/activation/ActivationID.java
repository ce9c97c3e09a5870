/*
 * Stand-in (stubs/): java.rmi.activation.ActivationID, which Java 17 removed and River's JERI
 * still names (as a prohibited parameter type); nothing here is activatable. It is put into the
 * JVM with --patch-module java.rmi=stubs/target/rmi-patch
 * --add-exports java.rmi/java.rmi.activation=ALL-UNNAMED (README, "JavaSpace").
 */
package java.rmi.activation;

public class ActivationID implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
}
