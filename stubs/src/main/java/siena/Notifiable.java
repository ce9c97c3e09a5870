/*
 * Stand-in (stubs/): part of the in-process Siena publish/subscribe dispatcher that the
 * notification evaluation code calls (no package serves Siena). Only the called members.
 */
package siena;

/**
 * A subscriber: receives the notifications that match one of its filters.
 */
public interface Notifiable
{
	void notify(Notification n) throws SienaException;

	void notify(Notification[] n) throws SienaException;
}
