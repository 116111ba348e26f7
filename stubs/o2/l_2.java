// Stand-in for WorkManager's work result (a type only here).
package o2;

public class l_2 {
}
