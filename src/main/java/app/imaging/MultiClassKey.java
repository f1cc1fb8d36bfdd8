/*
 * Holds up to three classes as a composite key; equals and hashCode dereference the first two, so
 * those must be non-null, while the third may be null. setTypes lets one instance be refilled and
 * reused, so a key must not be changed while it sits in a hash-based collection.
 */
package app.imaging;

public final class MultiClassKey
{
  public MultiClassKey() {}

  private Class firstType;
  private Class secondType;
  private Class thirdType;

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null || obj.getClass() != app.imaging.MultiClassKey.class)
    {
      return false;
    }
    app.imaging.MultiClassKey other = (app.imaging.MultiClassKey)obj;
    if (!firstType.equals(other.firstType))
    {
      return false;
    }
    if (!secondType.equals(other.secondType))
    {
      return false;
    } else
    {
      return ImageUtils.areEqual(thirdType, other.thirdType);
    }
  }

  @Override
  public final int hashCode()
  {
    int firstHash = firstType.hashCode();
    int secondHash = secondType.hashCode();
    int thirdHash;
    if (thirdType != null)
    {
      thirdHash = thirdType.hashCode();
    } else
    {
      thirdHash = 0;
    }
    // Equal to (first * 31 + second) * 31 + third, with a null third adding 0, in line with the
    // null-aware check in equals.
    return thirdHash + (firstHash * 31 + secondHash) * 31;
  }

  public MultiClassKey(Class first, Class second, Class third)
  {
    setTypes(first, second, third);
  }

  @Override
  public final String toString()
  {
    return (new StringBuilder("MultiClassKey{first=")).append(firstType).append(", second=").append(secondType).append("}").toString();
  }

  public final void setTypes(Class first, Class second, Class third)
  {
    firstType = first;
    secondType = second;
    thirdType = third;
  }
}
