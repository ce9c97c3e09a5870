/*
 * Filter over published events, adding nothing to IFilter.
 */
package blackbox.edem.API;

public interface IEventFilter extends IFilter {
}
