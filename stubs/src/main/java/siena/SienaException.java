/*
 * Stand-in (stubs/): part of the in-process Siena publish/subscribe dispatcher that the
 * notification evaluation code calls (no package serves Siena). Only the called members.
 */
package siena;

public class SienaException extends Exception
{
	public SienaException(String message)
	{
		super(message);
	}
}
