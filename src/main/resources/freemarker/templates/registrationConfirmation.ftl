<html>
<body>
<p>Sveiki,</p>
<p>norėdami patvirtinti registraciją ir susikurti slaptažodį, paspauskite šią nuorodą: <a href="${url}">${url}</a></p>
</body>
</html>
