package fennelix.mct;

import java.util.Vector;

/**
 * A single shared background thread that calls timer() on every registered grid about every 20 ms.
 */
class MlGridTimer extends Thread
{
	private static final boolean _debug = false;
	private static MlGridTimer _thread		= null;
	private static Vector _grids = null;
	private int	_deathCount;

	public MlGridTimer()
	{
		super("MlGridTimer");
	}

	/**
	 * Synchronized on the class, so concurrent adds create only one list and one thread.
	 */
	public static synchronized void add(MlGrid grid)
	{
		if (_grids == null)
			_grids = new Vector();

		synchronized(_grids) 
		{
			if (_thread == null)
			{
				_thread = new MlGridTimer();
				_thread.start();
				_thread._deathCount = 0;
			}
			// Each grid is listed at most once, however often it is added.
			if ( !_grids.contains(grid) )
				_grids.addElement(grid);
		}
	}


	public void run()
	{
		boolean 	done,do_timer	;
		int		i, size;
		MlGrid	grid;
		
		done = false;
	
		while(!done) 
		{
			done = false;

			try {
				Thread.currentThread().yield();
				/* let other threads do their thing */
				Thread.currentThread().sleep(20);
			} catch (InterruptedException e) 
			{
				done = true;
				continue;
			}

			size = _grids.size();
			for (i = 0; i < size; i++) 
			{
				grid = (MlGrid)_grids.elementAt(i);

				do_timer = true;
				synchronized(_grids)
				{
					do_timer = grid.timerNeeded();
					if (!do_timer) 
					{
						// remove from the list of timed grids
						_grids.removeElement(grid);
						grid = null;
						// The list shrank, so the bound is lowered to keep elementAt within range,
						// and the next grid, now in this slot, is taken next.
						size--;
						i--;
					}
				}
			
				// Do rendition outside synchronized block to avoid 
				// any significant delays in grid adds
				if (do_timer)
				{
					// timer() runs outside the lock, so add() is not held up while grids repaint.
					grid.timer();
				}
			}

			synchronized(_grids)
			{
				if (_grids.size() == 0) 
				{
					// 200 idle ticks of at least 20 ms each is about 4 seconds. Clearing _thread
					// makes the next add() start a new thread.
					if ( _deathCount == 200 )	// die after 200 idle ticks
					{
						done = true;
						_thread = null;
						continue;
					}
					_deathCount++;
				} else {
					_deathCount = 0;	
				}
			}	
		} 
	}
}
