/*
 * Event source that combines event filters by disjunction, conjunction or sequence.
 * _operatorStrings holds a label for each operator.
 */
package blackbox.edem.API;

public interface IPattern extends IEdemEventSource, INotificationTypes {
  public enum OPERATION_TYPE {DISJUNCT, CONJUNCT, SEQUENCE};
  /** Indexed by OPERATION_TYPE ordinal. */
  public static final String[] _operatorStrings = {"Disjunction (A or B or ... )", "Conjunction (A and B and ...)", "Sequence (A then B then ...)"};

  public IEventFilter[] getFilters();
  public OPERATION_TYPE getOperator();
}
