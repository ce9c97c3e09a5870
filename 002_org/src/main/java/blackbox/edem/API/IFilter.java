/*
 * An event source that also exposes a text spec of its filter.
 */
package blackbox.edem.API;

public interface IFilter extends IEdemEventSource {
  public String getFilterSpec();
}
