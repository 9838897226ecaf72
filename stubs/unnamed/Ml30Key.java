package unnamed;

/**
 * Stand-in for the grid vendor's licence-key class, which can't be had here. It holds no key:
 * callers only hand a new instance to MlGrid.enable, and nothing checks it.
 */
public class Ml30Key
{
}
