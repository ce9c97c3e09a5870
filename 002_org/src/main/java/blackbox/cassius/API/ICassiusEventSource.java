/*
 * Registers and removes ICassiusEventListener callbacks; either call can throw CassiusNSException.
 */
package blackbox.cassius.API;

public interface ICassiusEventSource 
{
	public void addEventListener(ICassiusEventListener listener) throws CassiusNSException;
	
	public void removeEventListener(ICassiusEventListener listener) throws CassiusNSException;
}
