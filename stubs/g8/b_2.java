// Stand-in for an SDK's clock (a type only here; the code reads the system time itself).
package g8;

public class b_2 {
}
