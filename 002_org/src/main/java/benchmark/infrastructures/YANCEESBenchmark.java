/*
 * Declares an entry point whose main method does nothing when run.
 */
package benchmark.infrastructures;

public class YANCEESBenchmark {
   
    public static void main(String[] args) {
    }
}
