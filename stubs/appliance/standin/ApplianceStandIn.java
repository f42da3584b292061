package standin;

/** Stand-in for the appliance (outline, to be written). */
public class ApplianceStandIn {
  public static void main(String[] args) {}
}
