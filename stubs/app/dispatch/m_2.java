// Stand-in for an analytics SDK's holder of its session tracker.
package app.dispatch;

public class m_2 {
    public Object d;
}
