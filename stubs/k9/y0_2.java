// Stand-in for an analytics SDK's monitor (a type only here).
package k9;

public class y0_2 {
}
