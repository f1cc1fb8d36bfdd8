/*
 * Contract that each scanner action implements: start it, dismiss it, and report its kind.
 */
package app.scanner;

public abstract interface ScanAction
{
  public abstract void dismiss();
  
  public abstract int getKind();
  
  public abstract void launch();
}
