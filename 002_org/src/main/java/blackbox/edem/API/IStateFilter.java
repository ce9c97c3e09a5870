/*
 * Filter over state entries, adding nothing to IFilter.
 */
package blackbox.edem.API;

public interface IStateFilter extends IFilter {
}
